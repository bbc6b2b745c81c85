/*
 * One-shot effects of the card selection screen. Three of them carry the chosen card's id: an
 * owned-card choice, a choice to unsubscribe, and a third-party choice that also carries a title,
 * description and action text to show. A fourth reports a successful unsubscribe through message
 * options.
 */
package fr.lantabex.pulsar.cards.ui.ecb.subscription.cardselection

import fr.lantabex.pulsar.sdk.ui.MessageOptions
import fr.lantabex.pulsar.sdk.ui.mvi.Effect
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

sealed interface CardSelectionECBEffect : Effect {

    data class OnOwnedSelected(val selectedCardId: String) : CardSelectionECBEffect

    data class OnThirdPartySelected(
        val selectedCardId: String,
        val title: StringFactory,
        val description: StringFactory,
        val actionText: StringFactory
    ) : CardSelectionECBEffect

    data class OnUnsubscribeSelected(val selectedCardId: String) : CardSelectionECBEffect

    data class OnUnsubscribeSuccess(
        val messageOptions: MessageOptions
    ) : CardSelectionECBEffect
}
