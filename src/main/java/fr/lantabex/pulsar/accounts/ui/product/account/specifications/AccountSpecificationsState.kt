/*
 * The screen state is either Loading or Content, which carries the list of items to show.
 */
package fr.lantabex.pulsar.accounts.ui.product.account.specifications

import fr.lantabex.pulsar.sdk.ui.mvi.State

sealed interface AccountSpecificationsState : State {
    data object Loading : AccountSpecificationsState

    data class Content(val items: List<Any>) : AccountSpecificationsState
}
