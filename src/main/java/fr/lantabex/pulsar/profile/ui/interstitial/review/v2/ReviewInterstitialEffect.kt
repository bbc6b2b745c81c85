/*
 * Declares the two one-shot navigation effects the review interstitial can emit.
 */
package fr.lantabex.pulsar.profile.ui.interstitial.review.v2

import fr.lantabex.pulsar.sdk.ui.mvi.Effect

sealed interface ReviewInterstitialEffect: Effect {

    data object GoToInformation: ReviewInterstitialEffect

    data object GoToConfirmation: ReviewInterstitialEffect
}
