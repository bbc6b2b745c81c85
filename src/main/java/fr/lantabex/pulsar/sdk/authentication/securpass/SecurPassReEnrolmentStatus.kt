/*
 * Re-enrolment outcomes; NOT_AVAILABLE is the repository cache's fallback when loading fails.
 */
package fr.lantabex.pulsar.sdk.authentication.securpass

enum class SecurPassReEnrolmentStatus {
    TRANSFER_FROM_OTHER_DEVICE,
    REINSTALLATION,
    NOT_AVAILABLE;
}
