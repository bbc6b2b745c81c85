/*
 * Defines the screen states: Loading picks the loader style, and Result sets the selection and
 * apply button.
 */
package fr.lantabex.pulsar.settings.ui.accounts.sort

import fr.lantabex.pulsar.sdk.ui.mvi.State

internal interface TransactionSortEvent : State {
    data class Result(val isAccounting: Boolean, val onSelectionChanged: Boolean) : TransactionSortEvent
    data class Loading(val isAction: Boolean = false) : TransactionSortEvent
}
