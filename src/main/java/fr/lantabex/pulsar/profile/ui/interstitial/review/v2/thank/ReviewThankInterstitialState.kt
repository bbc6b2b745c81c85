/*
 * The two states of the interstitial: Loading until the view model sets a title, then ShowContent
 * carrying that title.
 */
package fr.lantabex.pulsar.profile.ui.interstitial.review.v2.thank

import fr.lantabex.pulsar.sdk.ui.mvi.State
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

sealed interface ReviewThankInterstitialState : State {
    data object Loading : ReviewThankInterstitialState

    data class ShowContent(
        val title: StringFactory,
    ) : ReviewThankInterstitialState
}
