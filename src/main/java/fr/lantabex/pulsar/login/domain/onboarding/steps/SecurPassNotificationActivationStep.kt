/*
 * Onboarding step whose fragment comes from the caller's lambda, called anew on each
 * createFragment; equality depends on the class alone.
 */
package fr.lantabex.pulsar.login.domain.onboarding.steps

import androidx.fragment.app.Fragment
import fr.lantabex.pulsar.sdk.ui.onboarding.DisplayableStep

internal class SecurPassNotificationActivationStep(
    private var buildFragment: () -> Fragment
) : DisplayableStep() {
    override fun createFragment() = buildFragment()

    /**
     * Any two instances count as the same step wherever equality is checked, and the constant hash
     * keeps that consistent.
     */
    override fun equals(other: Any?) = other is SecurPassNotificationActivationStep

    override fun hashCode() = 0
}
