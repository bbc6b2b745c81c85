/*
 * Screen states: Loading until entries arrive, then Content wrapping the ordered entry list,
 * inlined as a value class.
 */
package fr.lantabex.pulsar.transfer.ui.wero.sendmoney.contacts

import fr.lantabex.pulsar.sdk.ui.mvi.State
import fr.lantabex.pulsar.transfer.ui.wero.sendmoney.contacts.adapters.WeroContactsEntry

sealed interface WeroContactsState : State {
    data object Loading : WeroContactsState
    @JvmInline
    value class Content(val entries: List<WeroContactsEntry>) : WeroContactsState
}
