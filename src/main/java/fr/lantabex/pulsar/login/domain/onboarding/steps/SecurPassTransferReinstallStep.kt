/*
 * Onboarding step whose fragment comes from the given lambda, while its identity is tied to the
 * notification object it carries.
 */
package fr.lantabex.pulsar.login.domain.onboarding.steps

import androidx.fragment.app.Fragment
import fr.lantabex.pulsar.sdk.domain.securpass.transferreinstall.TransferReinstallOrNot
import fr.lantabex.pulsar.sdk.ui.onboarding.DisplayableStep

internal class SecurPassTransferReinstallStep(
    private val notification: TransferReinstallOrNot,
    private var buildFragment: () -> Fragment
) : DisplayableStep() {
    override fun createFragment() = buildFragment()

    override fun equals(other: Any?): Boolean {
        // Uses ===, so steps holding equal but distinct notification objects are unequal; null or
        // another type gives false.
        return (other as? SecurPassTransferReinstallStep)?.notification === notification
    }

    override fun hashCode() = notification.hashCode()
}
