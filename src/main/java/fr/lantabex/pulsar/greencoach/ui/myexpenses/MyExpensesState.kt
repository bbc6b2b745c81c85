/*
 * Models the my-expenses screen as one of three states: loading, error, or a result holding the
 * entries to show.
 */
package fr.lantabex.pulsar.greencoach.ui.myexpenses

import fr.lantabex.pulsar.greencoach.ui.myexpenses.adapters.MyExpensesEntry
import fr.lantabex.pulsar.sdk.ui.mvi.State

sealed interface MyExpensesState : State {

    data object Loading : MyExpensesState

    data object Error : MyExpensesState

    data class Result(
        val transactionEnergy: List<MyExpensesEntry>
    ) : MyExpensesState
}
