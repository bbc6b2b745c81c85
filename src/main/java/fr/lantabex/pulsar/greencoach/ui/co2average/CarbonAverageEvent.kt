/*
 * Effects for this screen; OnFinish makes the activity call finish().
 */
package fr.lantabex.pulsar.greencoach.ui.co2average

import fr.lantabex.pulsar.sdk.ui.mvi.Effect

sealed interface CarbonAverageEvent : Effect {
    data object OnFinish : CarbonAverageEvent
}
