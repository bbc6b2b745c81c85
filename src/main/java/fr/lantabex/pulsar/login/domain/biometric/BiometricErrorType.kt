/*
 * Kinds of biometric setup error: no strong biometrics, or no secure screen lock.
 */
package fr.lantabex.pulsar.login.domain.biometric

enum class BiometricErrorType {
    UNSAFE_SCREENLOCK_DISABLE,
    BIOMETRIC_UNAVAILABLE
}
