package fr.lantabex.pulsar.accounts.ui.product.cardincur

import fr.lantabex.pulsar.accounts.ui.model.TransactionLightUIModel
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

/**
 * The rows of a card's outstanding detail: a date section, a transaction under it, and the row
 * shown while the next page loads.
 */
sealed class CardIncurDetailRow {
    data class Section(val title: StringFactory) : CardIncurDetailRow()

    data class Transaction(val item: TransactionLightUIModel) : CardIncurDetailRow()

    object LoadMore : CardIncurDetailRow()
}
