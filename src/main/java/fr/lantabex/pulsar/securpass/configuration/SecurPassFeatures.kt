/*
 * Declares the SecurPass feature switches as enum constants that implement ConfigurationKey
 * through their paramKey. Every non-null key is a slash-separated path beginning with
 * "SecurPass/", and several entries pass null on purpose.
 */
package fr.lantabex.pulsar.securpass.configuration

import fr.lantabex.pulsar.sdk.configuration.ConfigurationKey

/**
 * paramKey overrides the ConfigurationKey property and defaults to null, so a constant declared
 * without arguments also has no key string.
 */
enum class SecurPassFeatures(override val paramKey: String? = null) : ConfigurationKey {

    SECURPASS_ENABLED(paramKey = "SecurPass/SecurPassEnabled"),
    /**
     * This entry and the other null-keyed ones carry no key path of their own.
     */
    SECURPASS_USE_LEGACY(paramKey = null),
    SECURPASS_USAGE_ENABLED(paramKey = "SecurPass/UsageEnabled"),
    /**
     * These three keys share the NotificationMarketingPressure prefix, even though the constants
     * are named NOTIFICATION_ACTIVATION.
     */
    SECURPASS_NOTIFICATION_ACTIVATION_ENABLED(paramKey = "SecurPass/NotificationMarketingPressureEnabled"),
    SECURPASS_NOTIFICATION_ACTIVATION_MANDATORY(paramKey = "SecurPass/NotificationMarketingPressureMandatory"),
    SECURPASS_NOTIFICATION_ACTIVATION_STRONG(paramKey = "SecurPass/NotificationMarketingPressureStrong"),
    SECURPASS_BIOMETRIC_ENABLED(paramKey = "SecurPass/BiometricUsage"),
    SECURPASS_EXTRA_LOG_USAGE(paramKey = "SecurPass/ExtraLogsUsage"),
    SECURPASS_ENROLMENT_ENABLED(paramKey = "SecurPass/EnrolmentEnabled"),
    SECURPASS_ENROLMENT_AGENCY(paramKey = "SecurPass/EnrolmentAgency"),
    /**
     * The key spells "Transfert" while the constant says TRANSFER, so look up the string, not the
     * name.
     */
    SECURPASS_TRANSFER_REINSTALL(paramKey = "SecurPass/TransfertReinstallEnabled"),
    SECURPASS_DIGITAL_MARKETING_AFTER_USAGE(paramKey = "SecurPass/DigitalMarketingEnabled"),
    SECURPASS_AUTOPROMOTION(paramKey = "SecurPass/AutopromotionEnabled"),
    SECURPASS_MANDATORY_ENROLMENT(paramKey = "SecurPass/EnrolmentMandatory"),
    SECURPASS_MANDATORY_OTP_MAIL_ENROLMENT(paramKey = "SecurPass/EnrolmentMandatoryOTPMail"),
    SECURPASS_CLOSURE_ENABLED(paramKey = "SecurPass/ClosureEnabled"),
    SECURPASS_FRIENDLY_NAME(paramKey = "SecurPass/FriendlyNameEnabled"),
    SECURPASS_ENFORCED_AUTHENTICATION(paramKey = null),
    SECURPASS_SECRET_QUESTIONS(paramKey = null),
    /**
     * This key omits "Fraude" even though the constant includes it.
     */
    SECURPASS_ENCART_FRAUDE_TRANSFER(paramKey = "SecurPass/EncartVirement"),
    SECURPASS_ENCART_FRAUDE_3DS(paramKey = "SecurPass/EncartFraude3DS"),
    SECURPASS_FRAUD_UPDATE_PASSWORD_BUTTON(paramKey = null),
    SECURPASS_FORCE_CHECKSTATUS(paramKey = "SecurPass/ForceCheckStatus"),
    SECURPASS_ENABLED_EI(paramKey = "SecurPass/SecurpassEnabledEi"),
    SECURPASS_REQUIRE_VISUAL_ID(paramKey = null),

    /**
     * The key "PhoneScamWarning" does not follow the constant's wording.
     */
    SECURPASS_PHONE_FRAUD_WARNING_ENABLED(paramKey = "SecurPass/PhoneScamWarning"),
}
