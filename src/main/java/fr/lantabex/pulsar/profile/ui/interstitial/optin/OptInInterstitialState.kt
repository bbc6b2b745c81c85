/*
 * Defines every state the opt-in interstitial screen can be in, as one closed set of State cases:
 * loaded content, an error, closing, and two separate loading forms.
 */
package fr.lantabex.pulsar.profile.ui.interstitial.optin

import fr.lantabex.pulsar.sdk.ui.mvi.State
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

sealed interface OptInInterstitialState : State {
    /**
     * This is the only state that carries an OptInType, and it pairs it with both texts and an Int
     * picto id.
     */
    data class ShowContent(
        val title: StringFactory,
        val content: StringFactory,
        val optInType: OptInType,
        val pictoId: Int
    ) : OptInInterstitialState

    data object Closing : OptInInterstitialState

    data class Error(val title: StringFactory) : OptInInterstitialState

    data object Loading : OptInInterstitialState

    data object ToasterLoading : OptInInterstitialState
}
