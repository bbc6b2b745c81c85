/*
 * Screen state of the review information interstitial, which has a single variant, ShowContent.
 */
package fr.lantabex.pulsar.profile.ui.interstitial.review.v2.common

import fr.lantabex.pulsar.profile.ui.model.ReviewType
import fr.lantabex.pulsar.sdk.ui.mvi.State
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.empty

sealed interface ReviewInformationInterstitialState : State {
    /**
     * Title and information default to empty, so showContent can build this state from only a
     * review type and a loader.
     */
    data class ShowContent(
        val title: StringFactory = empty(),
        val information: String = "",
        val reviewType: ReviewType,
        val loader: ReviewInformationInterstitialStateLoader
    ) : ReviewInformationInterstitialState
}
