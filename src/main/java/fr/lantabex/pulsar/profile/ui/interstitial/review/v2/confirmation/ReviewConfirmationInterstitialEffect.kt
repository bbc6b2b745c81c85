/*
 * Navigation events of the review confirmation interstitial: accept with a title, the update or
 * thank screens of the review update interstitial, refusing professional information, or Modop.
 */
package fr.lantabex.pulsar.profile.ui.interstitial.review.v2.confirmation

import fr.lantabex.pulsar.profile.ui.model.ReviewType
import fr.lantabex.pulsar.sdk.ui.mvi.Effect
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

sealed interface ReviewConfirmationInterstitialEffect : Effect {
    data class GoToAccept(val title: StringFactory) : ReviewConfirmationInterstitialEffect

    /**
     * Carries the review type and a feature flag on to the update screen.
     */
    data class GoToUpdateOnReviewUpdateInterstitial(
        val reviewType: ReviewType,
        val isFeatureActive: Boolean,
    ) : ReviewConfirmationInterstitialEffect

    data object GoToThankOnReviewUpdateInterstitial : ReviewConfirmationInterstitialEffect

    data object GoToRefuseProfessionalInformation : ReviewConfirmationInterstitialEffect

    data object GoToModop : ReviewConfirmationInterstitialEffect
}
