package fr.lantabex.pulsar.login.domain.onboarding.steps

import androidx.fragment.app.Fragment
import fr.lantabex.pulsar.login.ui.onboarding.biometry.OnBoardingBiometryFragment
import fr.lantabex.pulsar.sdk.ui.onboarding.DisplayableStep

/**
 * Carries the flags computed at build time into the biometry onboarding screen.
 */
data class BiometryStep(
    val isPasswordUpdate: Boolean,
    /**
     * Whether it should be directly displayed when it is added to the onboarding flow.
     */
    val immediateDisplay: Boolean,
) : DisplayableStep() {

    override fun createFragment(): Fragment {
        return OnBoardingBiometryFragment.newInstance(
            isPasswordUpdate = isPasswordUpdate,
            immediateDisplay = immediateDisplay
        )
    }
}
