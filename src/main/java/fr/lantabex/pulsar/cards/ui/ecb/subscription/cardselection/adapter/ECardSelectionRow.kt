/*
 * Row models for the card selection screen. One row pairs a card with its amount, a free flag and
 * a hide-if-free flag. The other holds the screen title, header and info texts, plus an
 * unsubscribe flag.
 */
package fr.lantabex.pulsar.cards.ui.ecb.subscription.cardselection.adapter

import fr.lantabex.pulsar.cards.ui.model.card.CardUiModel
import fr.lantabex.pulsar.sdk.domain.model.amount.Amount
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

internal sealed interface ECardSelectionRow {

    /**
     * The adapter shows the free label when isFree is set and the formatted amount otherwise.
     * hideIfFree only matters when isFree is true.
     */
    data class ECardAmountInformation(
        val amount: Amount,
        val isFree: Boolean,
        val card: CardUiModel,
        val hideIfFree : Boolean
    ) : ECardSelectionRow


    /**
     * Success keeps one SelectionInfo in its own field, apart from its list of eligible card rows.
     */
    data class SelectionInfo(
        val screenTitle: StringFactory,
        val title: StringFactory,
        val infoTitle: StringFactory,
        val infoMessage: StringFactory,
        val isUnsubscribe: Boolean
    ) : ECardSelectionRow
}
