/*
 * Decides whether the reinstall prompt is due from its list of past dates, using the shared
 * commercial-pressure rule with one refusal and periods of 7 and 31. When the transfer/reinstall
 * flag is off, it returns false without looking at the dates.
 */
package fr.lantabex.pulsar.securpass.domain.reinstall

import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.securpass.configuration.isTransferReinstall
import fr.lantabex.pulsar.securpass.domain.notification.CommercialPressureManager
import java.time.LocalDateTime

internal class ReinstallManager(
    private val pulsarConfiguration: PulsarConfiguration,
) : CommercialPressureManager {

    fun isReinstallDue(dates: List<LocalDateTime>): Boolean =
        if (pulsarConfiguration.isTransferReinstall) {
            delegateCommercialPressure(dates, minNumberOfRefusal = REFUSAL_1, period = PERIOD_7, period2 = PERIOD_31)
        } else {
            false
        }

    companion object {
        private const val REFUSAL_1 = 1
        private const val PERIOD_7 = 7
        private const val PERIOD_31 = 31
    }
}
