/*
 * Reasons attached to a BiometricState.Error when the device cannot host a biometric-bound key.
 */
package fr.lantabex.pulsar.securpass.domain.biometric

enum class BiometricErrorType {
    UNSAFE_SCREENLOCK_DISABLE,
    BIOMETRIC_UNAVAILABLE
}
