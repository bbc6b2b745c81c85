/*
 * Loading holds until start() finishes; Result then tells the screen whether the simulator is
 * needed.
 */
package fr.lantabex.pulsar.greencoach.ui.co2goal

import fr.lantabex.pulsar.sdk.ui.mvi.State

internal sealed interface GoalState : State {
    data object Loading : GoalState
    data class Result(
        val needAdemeSimulator: Boolean
    ) : GoalState
}
