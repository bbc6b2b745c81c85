/*
 * States of the card-management screen: loading, a content snapshot, the wrong-id, no-card and
 * fully-loaded outcomes, and a newly selected card. Every state is Serializable, so it can be
 * written into a Bundle.
 */
package fr.lantabex.pulsar.cards.ui.manage

import fr.lantabex.pulsar.cards.ui.model.card.CardUiModel
import java.io.Serializable

internal sealed interface CardManageState : Serializable {

    data object Loading : CardManageState

    /**
     * This is a plain class, not a data class, so two Content states with equal fields are still
     * unequal.
     */
    class Content(
        val cards: List<CardUiModel>,
        val selectedCardId: String?,
        val shouldShowCardHolderTabs: Boolean,
        val hasOwnedCards: Boolean,
        val hasThirdPartCards: Boolean,
        val cardNumber: Int
    ) : CardManageState

    data object WrongId : CardManageState

    data object NoCard : CardManageState

    data object CardFullyLoaded : CardManageState

    /**
     * cardProductName is a var, so it can change after the state is created.
     */
    class NewCardSelected(
        var cardProductName: String
    ) : CardManageState
}
