/*
 * Holds the filter and option flags of the account search, plus an optional describing label.
 */
package fr.lantabex.pulsar.accounts.ui.synthesis.helper

import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

data class AccountSearchData(
    val isFilterEnabled: Boolean,
    val areOptionsEnabled: Boolean,
    val isFilterApplied: Boolean,
    val searchInformation: StringFactory?,
)
