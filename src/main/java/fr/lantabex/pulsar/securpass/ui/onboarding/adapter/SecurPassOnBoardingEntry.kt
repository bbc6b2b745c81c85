/*
 * Lists the onboarding entry points, each with a generic menu close flag and a string resource
 * used as its title.
 */
package fr.lantabex.pulsar.securpass.ui.onboarding.adapter

import androidx.annotation.StringRes
import fr.lantabex.pulsar.securpass.R

enum class SecurPassOnBoardingEntry(val menuGenericClose: Boolean, @StringRes val title: Int) {
    DEFAULT(true, R.string.A2),
    MARKETING_DIGITAL(true, R.string.y2),
    AUTOPROMO(false, R.string.w2),
    AGENCY_INVITATION(false, R.string.z2),
    SECURPASS_ONLY(false, R.string.x2)
}
