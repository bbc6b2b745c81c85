/*
 * Loads the re-enrolment status when started and tells the view which wording to show, along with
 * the friendly name taken from the SecurPass state. Confirmation notifies the login use case
 * before asking the view to launch the SecurPass flow. A failed status lookup is logged and falls
 * back to TRANSFER.
 */
package fr.lantabex.pulsar.login.ui.login.securpass.transfer

import fr.lantabex.pulsar.login.domain.login.LoginUseCase
import fr.lantabex.pulsar.sdk.authentication.securpass.SecurPassRepository
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.securpass.configuration.sendTag
import fr.lantabex.pulsar.securpass.domain.usecase.state.SecurPassStateUseCase
import timber.log.Timber

internal class ReEnrolmentSecurPassPresenter(
    scheduler: SchedulerProvider,
    private val securPassRepository: SecurPassRepository,
    private val loginUseCase: LoginUseCase,
    private val securPassStateUseCase: SecurPassStateUseCase,
    private val tagManager: TagManager
) : AbstractPresenter<ReEnrolmentSecurPassContract.View>(scheduler), ReEnrolmentSecurPassContract.Presenter {

    /**
     * This is reached from the view's confirm button. The view's startSecurPassFlow then disables
     * the button and prepares enrolment.
     */
    override fun confirm() {
        loginUseCase.onReEnrolmentConfirmed()
        view.startSecurPassFlow()
    }

    override fun start() {
        super.start()

        tagManager.sendTag("securpass_application_Pageload_reinstallersecurpass")

        // The friendly name is read once, synchronously, and reused by both the success and error
        // branches.
        val friendlyName = securPassStateUseCase.getState()

        // The status is mapped through fromStatus, so a status with no matching entry also shows
        // TRANSFER, just like the error path.
        val single = securPassRepository.getReEnrolmentStatus()
            .map { status ->
                status.fromStatus()
            }
        single.handleSubscription(
            onSuccess = { status ->
                view.showEntityType(status, friendlyName = friendlyName)
            },
            onError = {
                Timber.e(it)
                view.showEntityType(
                    ReEnrolmentEntityType.TRANSFER,
                    friendlyName = friendlyName
                )
            }
        )
    }
}
