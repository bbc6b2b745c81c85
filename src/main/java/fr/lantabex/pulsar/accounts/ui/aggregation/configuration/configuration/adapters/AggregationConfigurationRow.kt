/*
 * Rows of the aggregation configuration list: one BankConnection per bank with its realm id,
 * accounts and optional sync texts, plus a single data-free EntryPoint.
 */
package fr.lantabex.pulsar.accounts.ui.aggregation.configuration.configuration.adapters

import fr.lantabex.pulsar.accountssdk.domain.model.Account
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

sealed interface AggregationConfigurationRow {
    data class BankConnection(
        val bankName: StringFactory,
        val aggregationRealmId: Int,
        val accounts: List<Account>,
        val lastSync: StringFactory?,
        val syncError: StringFactory?
    ) : AggregationConfigurationRow
    
    data object EntryPoint : AggregationConfigurationRow
}
