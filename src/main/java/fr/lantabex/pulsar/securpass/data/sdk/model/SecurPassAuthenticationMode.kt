/*
 * App-side authentication modes, mapped one-to-one onto the SDK's AuthenticationMode.
 */
package fr.lantabex.pulsar.securpass.data.sdk.model

enum class SecurPassAuthenticationMode {
    NORMAL,
    VALIDATE_OTP,
    VALIDATE_ROAMING,
    VALIDATE_RESET,
}
