/*
 * Effect sent once an answer has been saved successfully.
 */
package fr.lantabex.pulsar.profile.ui.interstitial.personalinformation.confirmation

import fr.lantabex.pulsar.sdk.ui.mvi.Effect

object GoToEnd : Effect
