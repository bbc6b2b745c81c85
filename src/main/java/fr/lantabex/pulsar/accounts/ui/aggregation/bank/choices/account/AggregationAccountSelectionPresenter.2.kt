package fr.lantabex.pulsar.accounts.ui.aggregation.bank.choices.account

import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.domain.model.AggregationProduct
import fr.lantabex.pulsar.accounts.ui.aggregation.bank.choices.adapter.AggregationAccountRow
import fr.lantabex.pulsar.sdk.ui.amount.toColoredAmount
import fr.lantabex.pulsar.sdk.ui.utils.text.maskPan
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources

/**
 * Maps a product to its selection row and keeps the caller's checked flag. A card row shows only
 * the masked PAN, never the raw number.
 */
fun AggregationProduct.toAccountRow(isChecked: Boolean): AggregationAccountRow.Product = when (this) {
    is AggregationProduct.AggregationAccount -> AggregationAccountRow.Account(
        accountKey = identifier,
        label = label,
        balance = balance.toColoredAmount(R.attr.d),
        isChecked = isChecked
    )
    is AggregationProduct.AggregationCard -> AggregationAccountRow.Card(
        cardKey = identifier,
        cardNumber = fromResources(R.string.G, pan.maskPan()),
        cardName = label,
        isChecked = isChecked
    )
}
