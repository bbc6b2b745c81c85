/*
 * Defines the two screen states: Loading until data arrives, then Result holding the footprint and
 * the displayed text.
 */
package fr.lantabex.pulsar.greencoach.ui.co2convertor

import fr.lantabex.pulsar.sdk.ui.mvi.State

sealed interface ConvertorState : State  {

    /**
     * Loading state.
     */
    data object Loading : ConvertorState

    /**
     * Result found.
     */
    data class Result(val myCarbon: String, val textValue:String) : ConvertorState
}
