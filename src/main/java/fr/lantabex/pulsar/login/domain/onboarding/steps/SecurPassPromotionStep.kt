/*
 * Onboarding step delegating fragment creation to the given lambda; every instance equals every
 * other and hashes to 0.
 */
package fr.lantabex.pulsar.login.domain.onboarding.steps

import androidx.fragment.app.Fragment
import fr.lantabex.pulsar.sdk.ui.onboarding.DisplayableStep

internal class SecurPassPromotionStep(
    private var buildFragment: () -> Fragment
) : DisplayableStep() {
    override fun createFragment() = buildFragment()

    override fun equals(other: Any?) = other is SecurPassPromotionStep

    override fun hashCode() = 0
}
