/*
 * Screen states for the contact filter: Loading shows the loader, and Content carries the entries
 * plus an isUserAction flag that defaults to false.
 */
package fr.lantabex.pulsar.transfer.ui.wero.sendmoney.contactsfilter

import fr.lantabex.pulsar.sdk.ui.mvi.State
import fr.lantabex.pulsar.transfer.ui.wero.sendmoney.contactsfilter.adapters.WeroContactsFilterEntry

internal sealed interface WeroContactsFilterState : State {

    data object Loading : WeroContactsFilterState

    data class Content(
        val entries: List<WeroContactsFilterEntry>,
        val isUserAction: Boolean = false
    ) : WeroContactsFilterState
}
