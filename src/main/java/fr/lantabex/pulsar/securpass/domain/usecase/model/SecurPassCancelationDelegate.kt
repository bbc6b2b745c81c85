/*
 * Decides whether SecurPass enrolment may be cancelled, based on the enrolment origin, onboarding
 * entry and the mandatory-enrolment configuration.
 */
package fr.lantabex.pulsar.securpass.domain.usecase.model

import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.domain.model.securpass.EnrolmentOriginType
import fr.lantabex.pulsar.securpass.configuration.isMandatoryEnrolment
import fr.lantabex.pulsar.securpass.configuration.isMandatoryOtpMailEnrolment

class SecurPassCancelationDelegate(private val configuration: PulsarConfiguration) {

    private fun isEligibilityEnabled(eligibilityType: EligibilityType?) : Boolean {
        // OTP_MAIL checks the OTP mail flag. Every other type, null included, checks the general
        // mandatory flag.
        return (eligibilityType == EligibilityType.OTP_MAIL && configuration.isMandatoryOtpMailEnrolment) ||
                (eligibilityType != EligibilityType.OTP_MAIL && configuration.isMandatoryEnrolment)
    }

    fun isCancelationAllowed(
        isFromOnBoarding: Boolean,
        eligibilityType: EligibilityType?,
        enrolmentOriginType: EnrolmentOriginType
    ): Boolean {
        // A non-DEFAULT origin always allows cancelling. DEFAULT blocks it only when entered from
        // onboarding with the matching flag set; for example, OTP_MAIL with OTP mail enrolment
        // mandatory gives false.
        return (enrolmentOriginType == EnrolmentOriginType.DEFAULT && !(isFromOnBoarding && isEligibilityEnabled(eligibilityType))) ||
                (enrolmentOriginType != EnrolmentOriginType.DEFAULT)
    }
}
