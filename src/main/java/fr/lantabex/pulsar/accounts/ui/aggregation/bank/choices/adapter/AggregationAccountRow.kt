/*
 * Row models for the aggregation choices list: text rows for titles and hints, and selectable
 * products (accounts or cards) whose id and checked flag the adapters report back when toggled.
 */
package fr.lantabex.pulsar.accounts.ui.aggregation.bank.choices.adapter

import fr.lantabex.pulsar.sdk.ui.amount.ColoredAmount
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

sealed interface AggregationAccountRow {

    data class Title(val title: StringFactory) : AggregationAccountRow

    data class HintText(val text: StringFactory) : AggregationAccountRow

    /**
     * Shared base so the adapters can read id and isChecked from either product kind.
     */
    abstract class Product(
        open val id: String,
        open val isChecked: Boolean
    ) : AggregationAccountRow

    data class Account(
        override val id: String,
        val label: String?,
        val balance: ColoredAmount?,
        override val isChecked: Boolean
    ) : Product(
        id = id,
        isChecked = isChecked
    )

    data class Card(
        override val id: String,
        val cardLabel: StringFactory,
        val label: String?,
        override val isChecked: Boolean
    ) : Product(
        id = id,
        isChecked = isChecked
    )

}
