/*
 * Tabs an account screen can show, each holding its title string resource and the data that tab
 * needs. The three transaction-list variants share one title resource and differ only in their
 * payload, and both objects override toString to return a fixed name.
 */
package fr.lantabex.pulsar.accounts.ui.product.account

import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.ui.product.account.actions.AccountActionsInput

sealed class AccountTabType(
    val title: Int,
) {

    /**
     * Internal, unlike the other tabs, so only code in this module can refer to it directly.
     */
    internal data object Details : AccountTabType(R.string.h6) {

        override fun toString(): String = "Details"
    }

    data class TransactionHistory(
        val accountPfmId: String?,
        val isPfmSynchronized: Boolean,
        val isPro: Boolean,
        val isAggregated: Boolean,
        val tagArguments: List<Pair<String, String>>,
    ) : AccountTabType(R.string.i6)

    data class TransactionHistoryLight(val accountCoreId: String) : AccountTabType(R.string.i6)

    data class TransactionCurrency(
        val accountId: String,
        val entityCode: String,
    ) : AccountTabType(R.string.i6)

    data object TransactionUpcoming : AccountTabType(R.string.l6) {

        override fun toString(): String = "TransactionUpcoming"
    }

    data class Manage(val accountActionsInput: AccountActionsInput) : AccountTabType(R.string.k6)
}
