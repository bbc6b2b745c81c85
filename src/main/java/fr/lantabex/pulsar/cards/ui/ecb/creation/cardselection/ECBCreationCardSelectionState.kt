/*
 * Defines the states the card selection screen renders: loading, the card list, no cards, or a
 * loading failure with its error.
 */
package fr.lantabex.pulsar.cards.ui.ecb.creation.cardselection

import fr.lantabex.pulsar.cards.ui.ecb.creation.cardselection.model.EDBCreationCardSelectionItem
import fr.lantabex.pulsar.sdk.ui.mvi.State

internal sealed interface ECBCreationCardSelectionState : State {
    data object Loading : ECBCreationCardSelectionState

    /**
     * Each value class wraps a single field, so where the compiler can inline it no separate
     * wrapper object is created.
     */
    @JvmInline
    value class ShowCardList(
        val cards: List<EDBCreationCardSelectionItem>,
    ) : ECBCreationCardSelectionState
    data object NoCardError : ECBCreationCardSelectionState

    @JvmInline
    value class CardsLoadingFailure(val error: Throwable) : ECBCreationCardSelectionState
}
