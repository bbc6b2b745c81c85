/*
 * Default is the initial state, and Loader shows the progress bar while onPhone runs.
 */
package fr.lantabex.pulsar.securpass.ui.validation.outband.fraud

import fr.lantabex.pulsar.sdk.ui.mvi.State

sealed interface FraudInfoState : State {
    data object Default : FraudInfoState
    data object Loader : FraudInfoState
}
