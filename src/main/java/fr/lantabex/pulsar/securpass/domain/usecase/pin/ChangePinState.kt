/*
 * Steps of the change-PIN flow: verify current PIN, create new one, confirm it, succeed.
 */
package fr.lantabex.pulsar.securpass.domain.usecase.pin

sealed interface ChangePinState {
    data object VerifyCurrent : ChangePinState
    data class PinCreation(val displayDifferentPinError: Boolean = false) : ChangePinState
    data object PinConfirmation : ChangePinState
    data object Success : ChangePinState
}
