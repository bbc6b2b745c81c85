/*
 * The three states the screen renders: loading, a result holding the entries to list, or an error
 * with no details.
 */
package fr.lantabex.pulsar.greencoach.ui.actuality

import fr.lantabex.pulsar.greencoach.ui.actuality.adapters.ActualityEntry
import fr.lantabex.pulsar.sdk.ui.mvi.State

sealed interface ActualityState : State {

    data object Loading : ActualityState

    data class Result(val entries: List<ActualityEntry>) : ActualityState

    data object Error : ActualityState

}
