package fr.lantabex.pulsar.profile.ui.interstitial.review.v2

import fr.lantabex.pulsar.sdk.ui.mvi.State
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

/**
 * States of the v2 review interstitial: loading, then the EI or the targeted review content with
 * its title. The interface is sealed, so rendering can be exhaustive.
 */
sealed interface ReviewInterstitialState : State {

    data object Loading : ReviewInterstitialState

    data class ShowContentEi(val title: StringFactory) : ReviewInterstitialState

    data class ShowContentReviewCible(val title: StringFactory) : ReviewInterstitialState
}
