/*
 * Enumerates the three processes a confirmation can follow: enrolment, PIN change and biometric
 * activation.
 */
package fr.lantabex.pulsar.securpass.ui.success.type

enum class ConfirmProcessType {
    ENROLMENT,
    CHANGE_PIN,
    ACTIVATE_BIOMETRIC
}
