/*
 * Onboarding step showing the SMS code screen, passing the agency-invitation and cancelable flags
 * plus a fixed true third argument to the fragment factory.
 */
package fr.lantabex.pulsar.login.domain.onboarding.steps

import androidx.fragment.app.Fragment
import fr.lantabex.pulsar.sdk.ui.onboarding.DisplayableStep
import fr.lantabex.pulsar.securpass.ui.sms.OtpSmsFragment

internal class OtpSmsStep(
    private val isInvitedFromAgency: Boolean,
    private val cancelable: Boolean
) : DisplayableStep() {
    override fun createFragment(): Fragment =
        OtpSmsFragment.newInstance(isInvitedFromAgency, cancelable, true)
}
