/*
 * Set before an answer is saved; isError marks a failed save.
 */
package fr.lantabex.pulsar.profile.ui.interstitial.personalinformation.confirmation

import fr.lantabex.pulsar.sdk.ui.mvi.State

data class Toasting(val isError: Boolean = false) : State
