/*
 * Row models for the account type list: a Title row, and one Account row per selected account
 * holding labels and amounts ready for display.
 */
package fr.lantabex.pulsar.accounts.ui.aggregation.bank.choices.account.type.adapter

import fr.lantabex.pulsar.sdk.ui.amount.ColoredAmount
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

internal sealed interface AggregationAccountTypeRow {

    data class Title(
            val title: StringFactory
    ) : AggregationAccountTypeRow

    /**
     * familyCode is the only mutable property; the labels are StringFactory values that are
     * resolved against a context when the row is bound.
     */
    data class Account(
            val id: String,
            val label: String?,
            val balance: ColoredAmount?,
            var familyCode: StringFactory?,
            val isBusinessTypeEnabled: Boolean,
            val businessTypeCode: StringFactory?
    ) : AggregationAccountTypeRow
}
