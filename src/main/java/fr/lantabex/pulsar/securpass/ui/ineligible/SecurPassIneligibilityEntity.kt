package fr.lantabex.pulsar.securpass.ui.ineligible

import fr.lantabex.pulsar.securpass.domain.usecase.model.SecurPassEligibilityStatus

/**
 * Maps each remaining status to its ineligibility screen. Any status not listed, including
 * ELIGIBLE and UNDEFINED, falls through to the phone number, card and mail screen.
 */
fun SecurPassEligibilityStatus.toIneligibilityEntity(): SecurPassIneligibilityEntity =
    when (this) {
        SecurPassEligibilityStatus.CARD_IS_MISSING -> SecurPassIneligibilityEntity.CARD_IS_MISSING
        SecurPassEligibilityStatus.PHONE_NUMBER_IS_MISSING -> SecurPassIneligibilityEntity.PHONE_NUMBER_IS_MISSING
        SecurPassEligibilityStatus.INTERNET_SERVICE_IS_MISSING -> SecurPassIneligibilityEntity.INTERNET_SERVICE_MISSING
        SecurPassEligibilityStatus.PHONE_NUMBER_AND_CARD_MISSING -> SecurPassIneligibilityEntity.PHONE_NUMBER_AND_CARD_MISSING
        SecurPassEligibilityStatus.CARD_AND_MAIL_MISSING -> SecurPassIneligibilityEntity.CARD_AND_MAIL_MISSING
        SecurPassEligibilityStatus.DEPRECATED_ANDROID_VERSION -> SecurPassIneligibilityEntity.DEPRECATED_ANDROID_VERSION
        else -> SecurPassIneligibilityEntity.PHONE_NUMBER_CARD_AND_MAIL_MISSING
    }
