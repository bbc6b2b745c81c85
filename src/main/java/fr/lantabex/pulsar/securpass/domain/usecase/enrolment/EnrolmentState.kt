package fr.lantabex.pulsar.securpass.domain.usecase.enrolment

/**
 * Different screens for SecurPass enrolment.
 */
sealed interface EnrolmentState {

    /**
     * Interstitial screen for the given enrolment mode.
     * @param enrolmentMode the enrolment mode
     */
    data class Interstitial(val enrolmentMode: EnrolmentMode) : EnrolmentState


    /**
     * Customer postponed the SecurPass enrolment.
     */
    data object Later : EnrolmentState

    /**
     * Card verification.
     */
    data object VerifyCard : EnrolmentState

    /**
     * PIN code creation.
     * @param displayDifferentPinError activate pin different error state
     */
    data class PinCreation(val displayDifferentPinError: Boolean = false) : EnrolmentState

    /**
     * Confirm PIN code
     */
    data object PinConfirmation : EnrolmentState

    /**
     * An enrolment validation is requested.
     */
    data object EnrolmentValidation : EnrolmentState

    /**
     * SMS OTP verification.
     */
    data object SmsOtp : EnrolmentState

    /**
     * Risk assessment
     */
    data object RiskAssessment : EnrolmentState

    /**
     * Enrolment is finished.
     *
     * @param isBiometryActivated has customer activate biometry or not
     */
    data class Success(val isBiometryActivated: Boolean = false) : EnrolmentState

    /**
     * The customer can choose a friendlyName for this enrolment.
     */
    data object FriendlyName : EnrolmentState

    /**
     * Biometric step, keeping the keyringId for the biometric response.
     */
    data class Biometric(val keyringId: String) : EnrolmentState
}
