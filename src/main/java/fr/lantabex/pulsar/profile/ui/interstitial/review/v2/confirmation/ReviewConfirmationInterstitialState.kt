/*
 * Declares the closed set of screen states for the review confirmation interstitial: one loading
 * state for each review kind, plus four display states that carry a title, review data or flags.
 * Because the interface is sealed, a `when` over it must handle every case.
 */
package fr.lantabex.pulsar.profile.ui.interstitial.review.v2.confirmation

import fr.lantabex.pulsar.profile.domain.model.ReviewEntity
import fr.lantabex.pulsar.profile.domain.model.ReviewProfessionalEntity
import fr.lantabex.pulsar.profilesdk.ui.model.ReviewMinorUiModel
import fr.lantabex.pulsar.sdk.ui.mvi.State
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

sealed interface ReviewConfirmationInterstitialState : State {

    data object LoadingPersonal : ReviewConfirmationInterstitialState

    data object LoadingProfessional : ReviewConfirmationInterstitialState

    data class ShowPersonal(
        val title : StringFactory,
        val informations : ReviewEntity,
        val isReviewEi : Boolean,
    ) : ReviewConfirmationInterstitialState

    data class ShowMinorReview(
        val title : StringFactory,
        val minorInfo : ReviewMinorUiModel
    ) : ReviewConfirmationInterstitialState

    /**
     * This is the only display state with no title, and `isReviewEi` is a `var`, so it can change
     * after construction and still takes part in equality.
     */
    data class ShowUpdatePersonal(
        val informations : ReviewEntity,
        val reviewUploaded : List<*>,
        var isReviewEi : Boolean,
    ) : ReviewConfirmationInterstitialState

    data class ShowProfessional(
        val title : StringFactory,
        val informations: ReviewProfessionalEntity ,
    ) : ReviewConfirmationInterstitialState

}
