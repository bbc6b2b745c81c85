/*
 * Onboarding step showing the enrolment confirmation screen; it passes the ENROLMENT process type,
 * whether biometry was activated and a fixed true third argument to the fragment factory.
 */
package fr.lantabex.pulsar.login.domain.onboarding.steps

import androidx.fragment.app.Fragment
import fr.lantabex.pulsar.sdk.ui.onboarding.DisplayableStep
import fr.lantabex.pulsar.securpass.ui.success.enrolment.ConfirmEnrolmentProcessFragment
import fr.lantabex.pulsar.securpass.ui.success.type.ConfirmProcessType

internal class SuccessStep(
    private val isBiometryActivated: Boolean,
) : DisplayableStep() {
    override fun createFragment(): Fragment =
        ConfirmEnrolmentProcessFragment.newInstance(ConfirmProcessType.ENROLMENT, isBiometryActivated, true)
}
