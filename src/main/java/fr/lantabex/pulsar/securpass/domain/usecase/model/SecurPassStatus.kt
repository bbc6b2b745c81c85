package fr.lantabex.pulsar.securpass.domain.usecase.model

import fr.lantabex.pulsar.sdk.domain.model.securpass.SecurPassEnrolmentStatus

/**
 * The defaults describe an unknown state: Unknown enrolment, UNDEFINED eligibility, no id and zero
 * SecurPass on this device.
 */
data class SecurPassStatus(
    val securPassEnrolmentStatus: SecurPassEnrolmentStatus = SecurPassEnrolmentStatus.Unknown,
    val securPassEligibilityStatus: SecurPassEligibilityStatus = SecurPassEligibilityStatus.UNDEFINED,
    private val securPassId: String? = null,
    val pan: String? = null,
    val eligibilityType: EligibilityType = EligibilityType.UNDEFINED,
    val securPassNumberOnThisDevice: Int = 0
) {
    /**
     * Throws a plain Exception when the id is null; use getRawSecurPassId to check it without
     * throwing.
     */
    @Throws(Exception::class)
    fun getSecurPassId(): String {
        return securPassId ?: throw Exception("securpass id should not be null")
    }

    fun getRawSecurPassId(): String? {
        return this.securPassId
    }

    /**
     * True for every status that does not name the card as missing, including UNDEFINED.
     */
    fun hasCard(): Boolean {
        return (
                securPassEligibilityStatus != SecurPassEligibilityStatus.CARD_IS_MISSING &&
                        securPassEligibilityStatus != SecurPassEligibilityStatus.PHONE_NUMBER_AND_CARD_MISSING &&
                        securPassEligibilityStatus != SecurPassEligibilityStatus.PHONE_NUMBER_CARD_AND_MAIL_MISSING &&
                        securPassEligibilityStatus != SecurPassEligibilityStatus.CARD_AND_MAIL_MISSING
                )
    }

    /**
     * CARD_AND_MAIL_MISSING is not listed, so that status counts as having a phone number.
     */
    fun hasPhoneNumber(): Boolean {
        return (
                securPassEligibilityStatus != SecurPassEligibilityStatus.PHONE_NUMBER_IS_MISSING &&
                        securPassEligibilityStatus != SecurPassEligibilityStatus.PHONE_NUMBER_AND_CARD_MISSING &&
                        securPassEligibilityStatus != SecurPassEligibilityStatus.PHONE_NUMBER_CARD_AND_MAIL_MISSING
                )
    }

    fun hasUserReinstallAndLooseSecurpass(): Boolean {
        return securPassEnrolmentStatus.hasUserReinstallAndLooseSecurpass()
    }

    /**
     * Verify if the number of SecurPass on this device reached the given maximum.
     * @return **true** if user can no longer register on this device. Otherwise, false.
     */
    fun isDeviceLimitReached(maxSecurPassOnDevice: Int): Boolean {
        // The limit is inclusive: with a maximum of 3 and 3 SecurPass here, the result is true; a
        // maximum of 0 always gives true.
        return securPassNumberOnThisDevice >= maxSecurPassOnDevice
    }

    /**
     * @return **true** if the enrolment of the user is locked
     */
    fun isEnrolmentLocked(): Boolean {
        return securPassEnrolmentStatus.isEnrolmentLocked
    }

    /**
     * Return true if user is eligible through the agency
     * @return **true** if the eligibility type is AGENCY and the status is ELIGIBLE or CARD_IS_MISSING.
     */
    fun isAgencyEligible(): Boolean {
        // CARD_IS_MISSING still counts, so this can be true while hasCard() is false.
        return (
                eligibilityType == EligibilityType.AGENCY &&
                        listOf(SecurPassEligibilityStatus.ELIGIBLE, SecurPassEligibilityStatus.CARD_IS_MISSING).contains(
                            securPassEligibilityStatus
                        )
                )
    }

    /**
     * @return **true** if the agency has lock out the user
     */
    fun isBlockedByAgency(): Boolean {
        return securPassEnrolmentStatus == SecurPassEnrolmentStatus.BlockedByAgency
    }

    /**
     * @return **true** if the eligibility status is ELIGIBLE.
     */
    fun isEligible(): Boolean {
        return securPassEligibilityStatus == SecurPassEligibilityStatus.ELIGIBLE
    }

    fun isUserEnrolledActive() = securPassEnrolmentStatus.isUserEnrolledActive

    fun isUserEnrolledElsewhere() = securPassEnrolmentStatus.isUserEnrolledElseWhere

    fun isUserEnrolledElsewhereActive() = securPassEnrolmentStatus.isUserEnrolledElseWhereActive

    fun isUserEnrolledLocallyActive() = securPassEnrolmentStatus.isUserEnrolledLocallyActive

    fun isUserEnrolledLocallyButLocked() = securPassEnrolmentStatus.isUserEnrolledLocallyButLocked

    fun isUserEnrolledLocallyOnValidation() = securPassEnrolmentStatus.isUserEnrolledLocallyOnValidation

    fun isUserNotEnrolled() = securPassEnrolmentStatus.isUserNotEnrolled

    /**
     * isEnrolmentLocked is checked separately from the three local states, so any locked enrolment
     * counts as being on this device.
     */
    fun isEnrolledOnThisDevice(): Boolean {
        return isUserEnrolledLocallyActive() ||
                isUserEnrolledLocallyOnValidation() ||
                isUserEnrolledLocallyButLocked() ||
                isEnrolmentLocked()
    }
}
