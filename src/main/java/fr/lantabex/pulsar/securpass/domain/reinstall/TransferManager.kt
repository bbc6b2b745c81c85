/*
 * Decides whether the transfer prompt is due from its list of past dates. It uses the same
 * commercial-pressure rule and the same constants as ReinstallManager (one refusal, periods of 7
 * and 31), so both prompts follow identical pacing on separate date lists. When the
 * transfer/reinstall flag is off, it returns false.
 */
package fr.lantabex.pulsar.securpass.domain.reinstall

import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.securpass.configuration.isTransferReinstall
import fr.lantabex.pulsar.securpass.domain.notification.CommercialPressureManager
import java.time.LocalDateTime

internal class TransferManager(
    private val pulsarConfiguration: PulsarConfiguration,
) : CommercialPressureManager {

    fun isTransferDue(dates: List<LocalDateTime>): Boolean =
        if (pulsarConfiguration.isTransferReinstall) {
            delegateCommercialPressure(
                dates,
                minNumberOfRefusal = REFUSAL_1,
                period = PERIOD_7,
                period2 = PERIOD_31
            )
        } else {
            false
        }

    companion object {
        private const val REFUSAL_1 = 1
        private const val PERIOD_7 = 7
        private const val PERIOD_31 = 31
    }
}
