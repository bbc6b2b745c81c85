package fr.lantabex.pulsar.accounts.ui.aggregation.bank.search

import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

/**
 * Holds a mutable integer id together with a StringFactory name.
 */
data class AggregationBankSearchUIModel(
    var id: Int,
    var name: StringFactory,
)
