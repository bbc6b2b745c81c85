/*
 * Names the enrolment kinds that an Enrolled status's checks compare against.
 */
package fr.lantabex.pulsar.sdk.domain.model.securpass

enum class SecurPassEnrolmentType {
    /**
     * REINSTALL makes the active and on-validation checks return false.
     */
    LOCALLY, TRANSFER, REINSTALL
}
