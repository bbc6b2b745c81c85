/*
 * Effect sent for a NO answer; featureActive carries the review-job feature flag.
 */
package fr.lantabex.pulsar.profile.ui.interstitial.personalinformation.confirmation

import fr.lantabex.pulsar.sdk.ui.mvi.Effect

data class GoToCsp(val featureActive: Boolean) : Effect
