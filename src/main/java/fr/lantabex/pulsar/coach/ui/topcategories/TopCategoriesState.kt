/*
 * Two screen states: Loading, flagged as an action or not, and Result, carrying the rows to
 * display.
 */
package fr.lantabex.pulsar.coach.ui.topcategories

import fr.lantabex.pulsar.coach.ui.topcategories.adapters.TopCategoriesRow
import fr.lantabex.pulsar.sdk.ui.mvi.State

sealed interface TopCategoriesState : State {
    data class Loading(val isAction: Boolean = false) : TopCategoriesState
    data class Result(val rows: List<TopCategoriesRow>) : TopCategoriesState
}
