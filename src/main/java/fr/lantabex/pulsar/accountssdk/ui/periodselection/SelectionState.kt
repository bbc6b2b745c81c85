/*
 * Period-selection screen state: either a year list, or a month list that also carries the chosen
 * year and flags enabling the previous and next controls.
 */
package fr.lantabex.pulsar.accountssdk.ui.periodselection

import fr.lantabex.pulsar.sdk.ui.mvi.State

sealed class SelectionState(
    open val periods: List<Period>,
) : State {

    data class Year(
        override val periods: List<Period>,
    ) : SelectionState(periods)

    data class Month(
        val previousEnabled: Boolean,
        val nextEnabled: Boolean,
        val selectedYear: String,
        override val periods: List<Period>,
    ) : SelectionState(periods)

}
