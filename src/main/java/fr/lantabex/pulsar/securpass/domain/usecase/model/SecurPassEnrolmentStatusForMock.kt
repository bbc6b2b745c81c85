package fr.lantabex.pulsar.securpass.domain.usecase.model

import fr.lantabex.pulsar.sdk.domain.model.securpass.SecurPassEnrolmentStatus
import fr.lantabex.pulsar.sdk.domain.model.securpass.SecurPassEnrolmentType

/**
 * The enrolment states the mock settings screen can pick. Each entry holds one status instance, so
 * a status built from an entry is matched back to that entry by status.
 */
enum class SecurPassEnrolmentStatusForMock(val status: SecurPassEnrolmentStatus) {
    UNKNOWN(SecurPassEnrolmentStatus.Unknown),
    NOT_ENROLLED(SecurPassEnrolmentStatus.NotEnrolled()),
    ENROLLED_LOCALLY(SecurPassEnrolmentStatus.Enrolled(enrolmentType = SecurPassEnrolmentType.LOCALLY)),
    ENROLLED_ON_OTHER_DEVICE(SecurPassEnrolmentStatus.Enrolled(enrolmentType = SecurPassEnrolmentType.TRANSFER)),
    ON_VALIDATION(SecurPassEnrolmentStatus.Enrolled(enrolmentType = SecurPassEnrolmentType.LOCALLY, onValidation = true)),
    BLOCKED_STATUS(SecurPassEnrolmentStatus.Enrolled(enrolmentType = SecurPassEnrolmentType.LOCALLY, isLocked = true)),
    TEMPORARY_LOCKED_STATUS(SecurPassEnrolmentStatus.NotEnrolled(temporaryLocked = true));

    fun toEnrolmentStatus(): SecurPassEnrolmentStatus = status

    companion object {
        /**
         * Reads back what the mock settings store: the status text or the entry name. Anything
         * else gives UNKNOWN.
         */
        fun fromStatus(newValue: String): SecurPassEnrolmentStatusForMock =
            entries.find { it.status.toString() == newValue || it.name == newValue } ?: UNKNOWN
    }
}
