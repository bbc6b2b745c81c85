/*
 * Debit account list states: Loading shows only the progress bar, and Content carries the accounts
 * to list.
 */
package fr.lantabex.pulsar.transfer.ui.wero.sendmoney.accountdebitlist

import fr.lantabex.pulsar.sdk.ui.mvi.State
import fr.lantabex.pulsar.transfer.ui.wero.settings.accountlist.adapters.WeroConfigurationEntry

sealed interface WeroAccountDebitListState : State {
    /**
     * As a value class, Content wraps just the list, and two Content values are equal when their
     * lists are equal.
     */
    @JvmInline
    value class Content(val accounts: List<WeroConfigurationEntry.Accounts>) : WeroAccountDebitListState
    object Loading : WeroAccountDebitListState
}
