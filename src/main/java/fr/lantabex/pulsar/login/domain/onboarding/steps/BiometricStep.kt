/*
 * Onboarding step that, when displayed, builds the biometric enrolment screen for the given
 * keyring and passes on whether the user may cancel it.
 */
package fr.lantabex.pulsar.login.domain.onboarding.steps

import androidx.fragment.app.Fragment
import fr.lantabex.pulsar.sdk.ui.onboarding.DisplayableStep
import fr.lantabex.pulsar.securpass.ui.biometric.enrolment.BiometricEnrolmentFragment

class BiometricStep(
    private val keyringId: String,
    private val cancelable: Boolean,
) : DisplayableStep() {

    override fun createFragment(): Fragment {
        return BiometricEnrolmentFragment.newInstance(keyringId, cancelable)
    }
}
