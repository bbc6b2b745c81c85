package fr.lantabex.pulsar.transfer.ui.wero.enrolment.information

/**
 * Describes the Wero enrollment status.
 */
enum class EnrollmentStatus {
    /**
     * Indicates that the user is enrolled and in active mode.
     */
    ACTIVE,

    /**
     * Indicates that the user is enrolled and in passive mode.
     */
    PASSIVE,

    /**
     * Indicates that the user is already enrolled.
     */
    ALREADY_ENROLLED,
}
