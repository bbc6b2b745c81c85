/*
 * Defines the two screen states: Loading, whose isAction flag picks the toaster over the
 * full-screen loader, and Result, which carries the rows.
 */
package fr.lantabex.pulsar.coach.ui.subscriptions.main

import fr.lantabex.pulsar.coach.ui.subscriptions.main.adapter.SubscriptionsMainRow
import fr.lantabex.pulsar.sdk.ui.mvi.State

sealed interface SubscriptionsMainState : State {
    data class Loading(val isAction: Boolean = false) : SubscriptionsMainState
    data class Result(val rows: List<SubscriptionsMainRow>) : SubscriptionsMainState
}
