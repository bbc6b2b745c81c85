/*
 * Onboarding step that calls the caller's lambda on each createFragment; all instances compare
 * equal and share hash 0, whatever lambda they hold.
 */
package fr.lantabex.pulsar.login.domain.onboarding.steps

import androidx.fragment.app.Fragment
import fr.lantabex.pulsar.sdk.ui.onboarding.DisplayableStep

internal class SecurPassBiometricOnBoardingResetStep(
    private var buildFragment: () -> Fragment
) : DisplayableStep() {
    override fun createFragment() = buildFragment()

    override fun equals(other: Any?) = other is SecurPassBiometricOnBoardingResetStep

    override fun hashCode() = 0
}
