/*
 * Decides whether onboarding should offer a SecurPass transfer or reinstall screen, and builds
 * that screen. checkNeed turns the fetched SecurPass state into TRANSFER, REINSTALL or NOTHING.
 * shouldShow takes the chosen kind and the past dates for each kind, and defers to the matching
 * manager. createFragment then builds the onboarding fragment for the chosen kind.
 */
package fr.lantabex.pulsar.securpass.domain.reinstall

import androidx.fragment.app.Fragment
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.domain.OsDeprecationManager
import fr.lantabex.pulsar.sdk.domain.securpass.transferreinstall.SecurPassOnBoardingTransferReinstallHandler
import fr.lantabex.pulsar.sdk.domain.securpass.transferreinstall.TransferReinstallOrNot
import fr.lantabex.pulsar.securpass.domain.usecase.state.SecurPassStateUseCase
import fr.lantabex.pulsar.securpass.ui.transfer.SecurPassTransferFragment
import io.reactivex.rxjava3.core.Single
import java.time.LocalDateTime

internal class PulsarSecurPassOnBoardingTransferReinstallHandler(
    pulsarConfiguration: PulsarConfiguration,
    private val securPassStateUseCase: SecurPassStateUseCase,
    private val osDeprecation: OsDeprecationManager,
) : SecurPassOnBoardingTransferReinstallHandler {

    /**
     * Both managers are built from the same configuration, and each one only ever sees its own
     * list of past dates.
     */
    private val reinstallManager = ReinstallManager(pulsarConfiguration)
    private val transferManager = TransferManager(pulsarConfiguration)

    private fun isReinstallEligible(dates: List<LocalDateTime>): Boolean =
        reinstallManager.isReinstallDue(dates)

    private fun isTransferEligible(dates: List<LocalDateTime>): Boolean =
        transferManager.isTransferDue(dates)

    override fun createFragment(isTransfer: Boolean): Fragment =
        SecurPassTransferFragment.newInstance(
            isOnBoarding = true,
            isTransfer = isTransfer
        )

    override fun shouldShow(
        isReinstall: Boolean,
        pastDatesTransfer: List<LocalDateTime>,
        pastDatesReinstall: List<LocalDateTime>,
    ) = when {
        // The OS check comes first, so an unsupported OS yields false whatever the kind or the
        // dates.
        osDeprecation.isOsUnsupported() -> false
        isReinstall -> isReinstallEligible(pastDatesReinstall)
        else -> isTransferEligible(pastDatesTransfer)
    }

    override fun checkNeed(): Single<TransferReinstallOrNot> {
        return securPassStateUseCase.fetchState()
            .map {
                when {
                    // Transfer is tested before reinstall, so a state that meets both conditions
                    // yields TRANSFER. Both branches also need isEligible; without it the result
                    // is NOTHING.
                    it.isUserEnrolledElsewhereActive() && it.isEligible() -> TransferReinstallOrNot.TRANSFER
                    it.hasUserReinstallAndLooseSecurpass() && it.isEligible() -> TransferReinstallOrNot.REINSTALL
                    else -> TransferReinstallOrNot.NOTHING
                }
            }
    }
}
