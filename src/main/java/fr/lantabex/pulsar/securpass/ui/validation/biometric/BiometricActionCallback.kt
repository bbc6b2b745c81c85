/*
 * Declares a single callback for a biometric action.
 */
package fr.lantabex.pulsar.securpass.ui.validation.biometric

interface BiometricActionCallback {
    fun onBiometricAction()
}
