/*
 * State requesting a toast on the step screen, with isError defaulting to false.
 */
package fr.lantabex.pulsar.profile.ui.interstitial.personalinformation.step

import fr.lantabex.pulsar.sdk.ui.mvi.State

internal data class Toasting(
    val isError: Boolean = false,
) : State
