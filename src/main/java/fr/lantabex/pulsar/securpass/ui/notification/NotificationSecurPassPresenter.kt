/*
 * Decides how the notification prompt ends. Every exit path funnels into close, which either asks
 * the view to close or, when built for on-boarding, starts on-boarding instead. Analytics tags are
 * sent on page load and on activation.
 */
package fr.lantabex.pulsar.securpass.ui.notification

import fr.lantabex.pulsar.sdk.domain.securpass.OnBoardingSecurPass
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.notification.NotificationController
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.securpass.configuration.sendTag

class NotificationSecurPassPresenter(
    scheduler: SchedulerProvider,
    private val notificationController: NotificationController,
    private val onBoardingSecurPass: OnBoardingSecurPass,
    private val isFromOnBoarding: Boolean,
    private val tagManager: TagManager,
) : AbstractPresenter<NotificationSecurPassContract.View>(scheduler), NotificationSecurPassContract.Presenter {

    private fun dismiss() {
        close()
    }

    override fun close() {
        // Only one branch runs: with on-boarding the view is not closed here, and startOnboarding
        // takes over.
        if (!isFromOnBoarding) {
            view.closeView()
        } else {
            onBoardingSecurPass.startOnboarding()
        }
    }

    override fun checkNotificationStatus() {
        // While notifications are still disabled nothing happens and the prompt stays visible.
        if (notificationController.isNotificationsEnabled()) {
            dismiss()
        }
    }

    override fun onActivate() {
        tagManager.tag("securpass_application_Clickevent_activationnotification_activer", "typeNotification" to "securpass : operation")
        // close runs right after the settings screen is requested, without waiting for the user to
        // come back.
        notificationController.openNotificationSettings()
        close()
    }

    override fun onSkip() {
        dismiss()
    }

    override fun start() {
        tagManager.sendTag("securpass_application_Pageload_activationnotification")
    }
}
