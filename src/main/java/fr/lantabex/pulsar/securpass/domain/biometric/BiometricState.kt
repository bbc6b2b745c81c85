/*
 * States the biometric manager pushes to subscribers: prompt outcomes, the idle Disabled state,
 * and environment errors that may carry a BiometricErrorType.
 */
package fr.lantabex.pulsar.securpass.domain.biometric

import androidx.biometric.BiometricPrompt

sealed interface BiometricState {
    data class EnrollmentSuccess(val publicKey: ByteArray?) : BiometricState
    data class RecognitionSuccess(val cryptoObject: BiometricPrompt.CryptoObject) : BiometricState
    data object Disabled : BiometricState
    data object Cancelled : BiometricState
    data object Failed : BiometricState
    data object Lockout : BiometricState
    data class Error(
        val message: String,
        val type: BiometricErrorType? = null
    ) : BiometricState
}
