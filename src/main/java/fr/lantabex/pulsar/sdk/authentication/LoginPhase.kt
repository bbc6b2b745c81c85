/*
 * Enumerates login phases, each paired with a string phase value.
 */
package fr.lantabex.pulsar.sdk.authentication

enum class LoginPhase(val phase: String) {

    DEFAULT(""),
    FORGOT_PASSWORD_WITH_SECURPASS("resetpassword");
}
