/*
 * Holds what a biometric prompt needs: callback, display settings and cipher-backed crypto object.
 */
package fr.lantabex.pulsar.login.domain.biometric

import androidx.biometric.BiometricPrompt

data class BiometricPromptModel(
    val callback: BiometricPrompt.AuthenticationCallback,
    val promptInfo: BiometricPrompt.PromptInfo,
    val cryptoObject: BiometricPrompt.CryptoObject
)
