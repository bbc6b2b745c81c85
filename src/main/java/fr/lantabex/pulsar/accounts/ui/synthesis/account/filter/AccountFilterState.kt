/*
 * Screen states: Loading until content exists, then Data holding the filter items, whose entries
 * may be null.
 */
package fr.lantabex.pulsar.accounts.ui.synthesis.account.filter

import fr.lantabex.pulsar.accounts.ui.synthesis.account.filter.adapter.AccountFilterItem
import fr.lantabex.pulsar.sdk.ui.mvi.State

sealed interface AccountFilterState : State {

    data object Loading : AccountFilterState

    data class Data(
        val items: List<AccountFilterItem?>,
    ) : AccountFilterState
}
