package fr.lantabex.pulsar.securpass.domain.usecase.pin

/**
 * Describe the process a pin code is used for
 */
enum class PinProcessType {
    /**
     * Pin code is used in SecurPass enrolment process
     */
    ENROLMENT,

    /**
     * Pin code is used in SecurPass CHANGE_PIN process
     */
    CHANGE_PIN,

    /**
     * Pin code is used in SecurPass Biometric Activation process
     */
    ACTIVATE_BIOMETRIC,

    /**
     * Pin code is used in SecurPass transaction Validation process
     */
    VALIDATION,

    /**
     * Pin code is used in SecurPass authent process
     */
    LOGIN_VALIDATION,
}
