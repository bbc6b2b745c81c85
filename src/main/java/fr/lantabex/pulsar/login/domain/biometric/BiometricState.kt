/*
 * Lists the outcomes of a biometric prompt, from cancel and lockout to enrollment with a cipher or
 * recognition with a password.
 */
package fr.lantabex.pulsar.login.domain.biometric

import javax.crypto.Cipher

sealed interface BiometricState {
    data object Cancelled : BiometricState

    data class Error(
        val message: String,
        private val type: BiometricErrorType? = null,
    ) : BiometricState

    data object Failed : BiometricState

    /**
     * The cipher is private but, as a data-class property, still takes part in equals, hashCode
     * and toString.
     */
    data class EnrollmentSuccess(private val cipher: Cipher) : BiometricState

    data class RecognitionSuccess(val password: String) : BiometricState

    data object Lockout : BiometricState

    data object Disabled : BiometricState
}
