/*
 * Turns an eligibility status from the domain layer into the content of the ineligibility screen.
 * The extension maps each named status to an enum entry. Each entry holds the icon, title, body,
 * button labels and toolbar visibility that the activity reads in showIneligibility. Every entry
 * uses the same icon and keeps the default buttons and a visible toolbar.
 */
package fr.lantabex.pulsar.securpass.ui.ineligible

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import fr.lantabex.pulsar.securpass.R
import fr.lantabex.pulsar.securpass.domain.usecase.model.SecurPassEligibilityStatus

/**
 * Statuses are matched one by one, and any status not listed here falls to the entry for phone
 * number, card and mail all missing. The presenter handles ELIGIBLE, UNDEFINED and
 * NOT_ALLOW_AGENCY itself and calls this only for the remaining statuses.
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

/**
 * Texts, icon and toolbar of the ineligibility screen, one entry per reason. The primary action
 * leads to the missing data; the secondary one closes the screen.
 */
enum class SecurPassIneligibilityEntity(
    @DrawableRes val iconRes: Int,
    @StringRes val titleTextRes: Int,
    @StringRes val bodyTextRes: Int,
    @StringRes val primaryButtonTextRes: Int = R.string.securpass_ineligible_action,
    @StringRes val secondaryButtonTextRes: Int = R.string.securpass_close,
    val isToolbarVisible: Boolean = true
) {
    /**
     * In the presenter, this is the only entry whose primary button can navigate, to card
     * management. For every other entry the primary button closes the screen, just like the
     * secondary one.
     */
    CARD_IS_MISSING(R.drawable.secur_pass_ic_blocked, R.string.securpass_ineligible_card_title, R.string.securpass_ineligible_card_body),
    PHONE_NUMBER_IS_MISSING(R.drawable.secur_pass_ic_blocked, R.string.securpass_ineligible_phone_title, R.string.securpass_ineligible_phone_body),
    INTERNET_SERVICE_MISSING(R.drawable.secur_pass_ic_blocked, R.string.securpass_ineligible_internet_title, R.string.securpass_ineligible_internet_body),
    PHONE_NUMBER_AND_CARD_MISSING(R.drawable.secur_pass_ic_blocked, R.string.securpass_ineligible_phone_card_title, R.string.securpass_ineligible_phone_card_body),
    CARD_AND_MAIL_MISSING(R.drawable.secur_pass_ic_blocked, R.string.securpass_ineligible_card_mail_title, R.string.securpass_ineligible_card_mail_body),
    PHONE_NUMBER_CARD_AND_MAIL_MISSING(R.drawable.secur_pass_ic_blocked, R.string.securpass_ineligible_all_title, R.string.securpass_ineligible_all_body),
    DEPRECATED_ANDROID_VERSION(R.drawable.secur_pass_ic_blocked, R.string.securpass_ineligible_os_title, R.string.securpass_ineligible_os_body),
    /**
     * No status maps to this entry here; the presenter picks it directly when the fetched status
     * is ELIGIBLE.
     */
    BLOCKED_BY_AGENCY(R.drawable.secur_pass_ic_blocked, R.string.securpass_ineligible_agency_title, R.string.securpass_ineligible_agency_body)
}
