/*
 * One-shot navigation effects of the converter screen. ConvertorActivity turns each object into
 * starting a screen, and GoToGoal waits for the goal screen's result.
 */
package fr.lantabex.pulsar.greencoach.ui.co2convertor

import fr.lantabex.pulsar.sdk.ui.mvi.Effect

internal sealed interface ConvertorEvent : Effect {
    data object GoToGoal : ConvertorEvent
    data object GoToLearn : ConvertorEvent
    data object GoToAdemeSimulator: ConvertorEvent
    data object GoToCarbonModifier: ConvertorEvent
    data object GoToCarbonAverage : ConvertorEvent
}
