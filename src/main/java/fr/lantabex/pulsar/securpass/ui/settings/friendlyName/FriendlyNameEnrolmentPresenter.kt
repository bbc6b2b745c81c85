/*
 * Handles the enrolment step that saves the friendly name through the enrolment use case. On
 * success, the view hides before the saved result is emitted as the use case state. On failure,
 * the error is logged, sent as an error tag and shown. cancel postpones enrolment instead of
 * saving, and start sends a page-load tag before showing the info box.
 */
package fr.lantabex.pulsar.securpass.ui.settings.friendlyName

import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.securpass.configuration.SecurPassCustomTags
import fr.lantabex.pulsar.securpass.configuration.sendErrorTag
import fr.lantabex.pulsar.securpass.configuration.sendTag
import fr.lantabex.pulsar.securpass.domain.usecase.enrolment.SecurPassEnrolmentUseCase
import timber.log.Timber

internal class FriendlyNameEnrolmentPresenter(
    scheduler: SchedulerProvider,
    private val enrolmentUseCase: SecurPassEnrolmentUseCase,
    private val tagManager: TagManager
) : FriendlyNameBasePresenter(scheduler) {

    override fun updateFriendlyName(friendlyName: String) {
        view.showLoading()
        // Every failure is sent under the same error tag name, and only the error type derived
        // from the throwable tells them apart.
        enrolmentUseCase.saveFriendlyName(friendlyName).handleSubscription(onSuccess = {
                view.hideThen {
                    // when the view is hidden, emit success
                    enrolmentUseCase.emitState(it)
                }
            },
            onError = {
                Timber.e(it)
                tagManager.sendErrorTag(
                    "securpass_application_Pageload_autre_erreur",
                    SecurPassCustomTags.ErrorType.fromThrowable(it)
                )
                view.showGenericError(it)
            }
        )
    }

    /**
     * Nothing is saved and the view is not touched here, because deferring is left entirely to the
     * use case.
     */
    override fun cancel() {
        enrolmentUseCase.postponeEnrolment()
    }

    /**
     * The page-load tag is sent on every start, then the info box is shown.
     */
    override fun start() {
        super.start()
        tagManager.sendTag("securpass_application_Pageload_renseignementnomdutelephone")
        view.showInfoBox()
    }
}
