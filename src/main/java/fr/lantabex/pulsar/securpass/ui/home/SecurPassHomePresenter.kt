/*
 * Loads the user's SecurPass state and routes the home view to a single destination.
 * startAuthenticated shows loading, waits for the phone-permission check, then fetches the state.
 * On success, the status is matched in order against agency, enrolment, OS, configuration and
 * eligibility checks. On any error, a generic status error is shown instead. Both outcomes hide
 * loading before acting.
 */
package fr.lantabex.pulsar.securpass.ui.home

import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.domain.OsDeprecationManager
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.securpass.configuration.isEnrolmentEnabled
import fr.lantabex.pulsar.securpass.configuration.isTransferReinstall
import fr.lantabex.pulsar.securpass.data.sdk.permission.SecurPassPermissionController
import fr.lantabex.pulsar.securpass.domain.exceptions.SecurPassStatusException
import fr.lantabex.pulsar.securpass.domain.usecase.model.SecurPassStatus
import fr.lantabex.pulsar.securpass.domain.usecase.state.SecurPassStateUseCase
import fr.lantabex.pulsar.securpass.ui.onboarding.adapter.SecurPassOnBoardingEntry
import fr.lantabex.pulsar.securpass.ui.transfer.TransferType
import io.reactivex.rxjava3.core.Completable

class SecurPassHomePresenter(
    scheduler: SchedulerProvider,
    private val securPassStateUseCase: SecurPassStateUseCase,
    private val securPassPermissionController: SecurPassPermissionController,
    private val pulsarConfiguration: PulsarConfiguration,
    private val osDeprecation: OsDeprecationManager
) : AbstractPresenter<SecurPassHomeContract.View>(scheduler),
    SecurPassHomeContract.Presenter {

    /**
     * Holds the latest result of the phone-permission check and is written only when that check
     * succeeds.
     */
    private var authenticated: Boolean = false

    /**
     * The Boolean from the check is stored and then dropped, so the chain sees only completion or
     * failure. A failure here skips the state fetch and goes straight to the error path.
     */
    private fun loadPermissions(): Completable =
        securPassPermissionController.shouldAskForPhonePermission()
            .doOnSuccess { authenticated = it }
            .ignoreElement()

    /**
     * The first matching branch wins. An agency block or enrolment on this device is handled
     * before the OS and configuration checks, so an enrolled user still reaches settings on an
     * unsupported OS or with enrolment disabled.
     */
    private fun routeByStatus(status: SecurPassStatus) {
        with(view) {
            hideLoading()
            when {
                status.isBlockedByAgency() -> goToIneligible()
                status.isEnrolledOnThisDevice() -> goToSettings()
                osDeprecation.isOsUnsupported() -> goToIneligible()
                !pulsarConfiguration.isEnrolmentEnabled -> showEnrolmentDisabledError()
                !status.isEligible() -> goToIneligible()
                // A user enrolled elsewhere with isTransferReinstall off does not open a transfer.
                // Evaluation moves on, and that user reaches onboarding only if isUserNotEnrolled
                // is also true; otherwise the unexpected error is shown.
                status.isUserEnrolledElsewhere()
                        && pulsarConfiguration.isTransferReinstall -> openTransfer(transferType = TransferType.TRANSFER)
                status.hasUserReinstallAndLooseSecurpass()
                        && pulsarConfiguration.isTransferReinstall -> openTransfer(transferType = TransferType.REINSTALL)
                status.isUserNotEnrolled() -> openOnBoarding(status.isAgencyEligible())
                else -> showUnexpectedError()
            }
        }
    }

    /**
     * Used for any failure in either the permission check or the state fetch, with
     * SecurPassStatusException as the error handed to the generic display.
     */
    private fun showStatusError() {
        with(view) {
            hideLoading()
            showGenericError(SecurPassStatusException())
        }
    }

    override fun resolveOnBoardingEntry(
        isInvitedFromAgency: Boolean,
        securPassOnBoardingEntry: SecurPassOnBoardingEntry
    ): SecurPassOnBoardingEntry {
        return when {
            // For example, an invited user with DEFAULT gets AGENCY_INVITATION. An invited user
            // with any other entry, or a user who was not invited, keeps the entry unchanged.
            isInvitedFromAgency && securPassOnBoardingEntry == SecurPassOnBoardingEntry.DEFAULT ->
                SecurPassOnBoardingEntry.AGENCY_INVITATION
            else -> securPassOnBoardingEntry
        }
    }

    override fun startAuthenticated(isFromSettings: Boolean) {
        view.showLoading()
        // fetchState is called while the chain is being built, but its result is subscribed only
        // after the permission Completable finishes. This call always passes forceCall as true.
        loadPermissions()
                .andThen(
                    securPassStateUseCase.fetchState(
                        forceCall = true,
                        isFromSettings = isFromSettings
                    )
                ).handleSubscription(onSuccess = this::routeByStatus,
            onError = { showStatusError() }
        )
    }
}
