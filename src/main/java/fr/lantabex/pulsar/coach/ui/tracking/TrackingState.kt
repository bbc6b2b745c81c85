/*
 * States the tracking screen renders: loading, full-screen unless isAction is true, or the final
 * rows.
 */
package fr.lantabex.pulsar.coach.ui.tracking

import fr.lantabex.pulsar.coach.ui.tracking.adapter.TrackingRow
import fr.lantabex.pulsar.sdk.ui.mvi.State

sealed interface TrackingState : State {
    data class Loading(val isAction: Boolean = false) : TrackingState

    data class Result(val rows: List<TrackingRow>) : TrackingState
}
