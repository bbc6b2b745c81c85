/*
 * Screen states: Loading, whose isAction flag picks the indicator, and Result, which carries the
 * rows to display.
 */
package fr.lantabex.pulsar.coach.ui.balance

import fr.lantabex.pulsar.coach.ui.balance.adapter.BalanceRow
import fr.lantabex.pulsar.sdk.ui.mvi.State

sealed interface BalanceState : State {
    data class Loading(
        val isAction: Boolean = false
    ) : BalanceState

    data class Result(
        val rows: List<BalanceRow>
    ) : BalanceState
}
