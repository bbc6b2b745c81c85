package fr.lantabex.pulsar.accounts.ui.product.account.actions

import fr.lantabex.pulsar.sdk.ui.mvi.State

/**
 * The actions offered for an account, in display order.
 */
data class AccountActionsState(val actions: List<ActionEntry>) : State
