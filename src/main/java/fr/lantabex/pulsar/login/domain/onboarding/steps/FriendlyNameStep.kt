/*
 * Onboarding step that builds the friendly-name screen in enrolment mode and marks it as part of
 * onboarding, with cancellation set by the constructor argument.
 */
package fr.lantabex.pulsar.login.domain.onboarding.steps

import androidx.fragment.app.Fragment
import fr.lantabex.pulsar.sdk.ui.onboarding.DisplayableStep
import fr.lantabex.pulsar.securpass.domain.usecase.friendlyname.FriendlyNameProcessType
import fr.lantabex.pulsar.securpass.ui.settings.friendlyName.SecurPassFriendlyNameFragment

class FriendlyNameStep(private val cancelable: Boolean) : DisplayableStep() {

    override fun createFragment(): Fragment =
        SecurPassFriendlyNameFragment.createInstance(
            processType = FriendlyNameProcessType.ENROLMENT,
            isOnBoarding = true,
            cancelable = cancelable
        )
}
