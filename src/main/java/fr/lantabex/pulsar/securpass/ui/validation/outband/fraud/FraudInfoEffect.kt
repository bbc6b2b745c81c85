package fr.lantabex.pulsar.securpass.ui.validation.outband.fraud

import fr.lantabex.pulsar.sdk.ui.mvi.Effect

/**
 * Defines navigation from fraud info view to other views
 */
internal sealed interface FraudInfoEffect : Effect {
    /**
     * These navigation targets need no arguments, so data objects are enough.
     */
    data object GoToOutBand : FraudInfoEffect

    data object GoToWarning : FraudInfoEffect
}
