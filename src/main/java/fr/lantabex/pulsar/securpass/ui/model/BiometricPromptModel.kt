/*
 * Bundles a biometric callback, prompt settings and crypto object so they travel together.
 */
package fr.lantabex.pulsar.securpass.ui.model

import androidx.biometric.BiometricPrompt

data class BiometricPromptModel(
        val callback: BiometricPrompt.AuthenticationCallback,
        val promptInfo: BiometricPrompt.PromptInfo,
        val cryptoObject: BiometricPrompt.CryptoObject
)
