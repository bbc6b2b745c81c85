/*
 * Sealed model for the rows of one bank's aggregation configuration list; each item adapter in
 * this package binds one case. Account holds plain strings, while Card and Error hold
 * StringFactory values that need a context to resolve. Account and Card keep a non-null identifier
 * next to their nullable display fields.
 */
package fr.lantabex.pulsar.accounts.ui.aggregation.configuration.bank.adapters

import fr.lantabex.pulsar.sdk.ui.amount.ColoredAmount
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

/**
 * Because the interface is sealed, any exhaustive when over it must handle all five cases, so
 * adding a case forces those branches to change.
 */
sealed interface AggregationConfigurationEntry {

    data object SectionHeader : AggregationConfigurationEntry

    data class Account(
        val label: String?,
        val amount: ColoredAmount?,
        val family: String?,
        val identifier: String,
    ) : AggregationConfigurationEntry

    data class Card(
        val pan: StringFactory?,
        val label: StringFactory?,
        val identifier: String,
    ) : AggregationConfigurationEntry

    data class Error(
        val title: StringFactory,
        val description: StringFactory,
        val clickable: Boolean,
        val bankIcon: Int?,
    ) : AggregationConfigurationEntry

    data class Actions(
        val canAddAccount: Boolean,
        val canEditIdentifiers: Boolean,
        val canDeleteBank: Boolean,
        val bankIcon: Int?,
    ) : AggregationConfigurationEntry
}
