/*
 * Finalizes the enrolment through the use case and tells the view which confirmation to show, a
 * delayed one when the result's delay is positive. It sends a page-load analytics tag for each
 * outcome. Confirm and back both lead the view to close when notifications are enabled, or to open
 * notification enrolment otherwise.
 */
package fr.lantabex.pulsar.securpass.ui.success.enrolment

import fr.lantabex.pulsar.sdk.authentication.securpass.log.addLogPrefix
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.notification.NotificationController
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.securpass.configuration.SecurPassCustomTags
import fr.lantabex.pulsar.securpass.configuration.sendErrorTag
import fr.lantabex.pulsar.securpass.configuration.sendTag
import fr.lantabex.pulsar.securpass.domain.usecase.enrolment.SecurPassEnrolmentUseCase
import fr.lantabex.pulsar.securpass.ui.model.toConfirmEnrolmentWithDelayEntity
import fr.lantabex.pulsar.securpass.ui.success.type.ConfirmProcessEntityType
import timber.log.Timber

internal class ConfirmEnrolmentProcessPresenter(
    scheduler: SchedulerProvider,
    private val notificationController: NotificationController,
    private val enrolmentUseCase: SecurPassEnrolmentUseCase,
    private val tagManager: TagManager
) : AbstractPresenter<ConfirmEnrolmentProcessContract.View>(
    scheduler
), ConfirmEnrolmentProcessContract.Presenter {

    /**
     * Shows the loader before finalizing, and both success and error hide it. For example, delay =
     * 3 gives ENROLMENT_WITH_DELAY plus a delay entity; delay 0 or below gives ENROLMENT with no
     * entity, so the view takes its no-delay branch.
     */
    override fun loadConfirmation() {
        view.showLoader()
        enrolmentUseCase.finalizeEnrolment()
            .handleSubscription(
                onSuccess = {
                    if (it.delay > 0) {
                        tagManager.sendTag(
                            tagKey = "securpass_application_Pageload_enrolementsecurpassok_avecdelai"
                        )
                        view.displayEnrolmentConfirmationMessage(ConfirmProcessEntityType.ENROLMENT_WITH_DELAY, it.toConfirmEnrolmentWithDelayEntity())
                    } else {
                        tagManager.sendTag(
                            tagKey = "securpass_application_Pageload_enrolementsecurpassok_sansdelai"
                        )
                        view.displayEnrolmentConfirmationMessage(ConfirmProcessEntityType.ENROLMENT)
                    }
                    Timber.e("Finalize OK with delay = ${it.delay > 0}".addLogPrefix())
                    view.hideLoader()
                },
                onError = {
                    Timber.e(it, "Error on finalize".addLogPrefix())
                    tagManager.sendErrorTag(
                        tagKey = "securpass_application_Pageload_autre_erreur",
                        errorType = SecurPassCustomTags.ErrorType.fromThrowable(it)
                    )
                    view.hideLoader()
                    view.showEnrolmentError()
                }
            )
    }

    /**
     * When notifications are disabled, the view starts notification enrolment and finishes the
     * activity instead of closing.
     */
    override fun onConfirmClicked() {
        if (notificationController.isNotificationsEnabled()) {
            view.close()
        } else {
            view.openNotificationEnrolment()
        }
    }

    /**
     * Back is routed through the same check as the confirm button.
     */
    override fun onBackPressed() {
        onConfirmClicked()
    }

    /**
     * Reached from the view's close only when the screen was opened from onboarding.
     */
    override fun onCancelClicked() {
        enrolmentUseCase.emitEnrolmentValidation()
    }

    /**
     * Supplies the friendly name used as the second format argument of the description.
     */
    override fun getDescription(): String = enrolmentUseCase.getFriendlyName()
}
