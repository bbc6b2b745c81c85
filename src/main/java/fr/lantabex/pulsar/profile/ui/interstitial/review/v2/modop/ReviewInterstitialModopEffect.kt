/*
 * Declares the two one-off navigation effects of the modop interstitial: finishing, or going to
 * contact.
 */
package fr.lantabex.pulsar.profile.ui.interstitial.review.v2.modop

import fr.lantabex.pulsar.sdk.ui.mvi.Effect

sealed interface ReviewInterstitialModopEffect : Effect {
    data object GoToFinish : ReviewInterstitialModopEffect
    data object GoToContact : ReviewInterstitialModopEffect
}
