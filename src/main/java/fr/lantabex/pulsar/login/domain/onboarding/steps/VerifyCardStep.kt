/*
 * Onboarding step showing the card verification screen, passing a fixed true first argument and
 * the cancelable flag to the fragment factory.
 */
package fr.lantabex.pulsar.login.domain.onboarding.steps

import androidx.fragment.app.Fragment
import fr.lantabex.pulsar.sdk.ui.onboarding.DisplayableStep
import fr.lantabex.pulsar.securpass.ui.card.VerifyCardFragment

internal class VerifyCardStep(
    private val cancelable: Boolean,
) : DisplayableStep() {
    override fun createFragment(): Fragment = VerifyCardFragment.newInstance(true, cancelable)
}
