/*
 * Onboarding step showing the PIN validation screen, wrapping its PIN type and cancelable flag
 * into navigation information marked as coming from onboarding.
 */
package fr.lantabex.pulsar.login.domain.onboarding.steps

import androidx.fragment.app.Fragment
import fr.lantabex.pulsar.sdk.ui.onboarding.DisplayableStep
import fr.lantabex.pulsar.securpass.domain.usecase.pin.PinProcessType
import fr.lantabex.pulsar.securpass.ui.pin.PinValidationFragment
import fr.lantabex.pulsar.securpass.ui.pin.SecurPassNavigationContextInformation
import fr.lantabex.pulsar.securpass.ui.pin.type.PinType

/**
 * No equals or hashCode override is given, unlike the SecurPass steps in this package, so two
 * instances built with the same arguments are still unequal.
 */
internal class PinValidationStep(
    private val pinType: PinType,
    private val cancelable: Boolean,
    private val displayDifferentPinError: Boolean = false
) : DisplayableStep() {
    /**
     * Process type is always enrolment, from onboarding; only pinType and cancelable
     * vary. displayDifferentPinError stays false unless the caller sets it.
     */
    override fun createFragment(): Fragment =
        PinValidationFragment.create(
            navigationInformation = SecurPassNavigationContextInformation(
                pinType = pinType,
                pinProcessType = PinProcessType.ENROLMENT,
                isFromOnBoarding = true,
                cancelable = cancelable
            ),
            displayDifferentPinError = displayDifferentPinError
        )
}
