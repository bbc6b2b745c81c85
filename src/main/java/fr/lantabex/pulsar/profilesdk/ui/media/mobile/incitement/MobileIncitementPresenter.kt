/*
 * Drives the SMS opt-in screen. start tags the page load and loads the mobile phone media, and
 * each button answer tags the choice and sends an opt-in update through the use case. Update
 * results are passed to the view, and after a success the view calls checkNotificationPermission,
 * which either finishes or asks for the settings dialog. The media field is shared state that
 * loadMedia writes asynchronously and updateMedia reads, so start's load must have delivered a
 * result before a button update runs.
 */
package fr.lantabex.pulsar.profilesdk.ui.media.mobile.incitement

import fr.lantabex.pulsar.profilesdk.domain.usecase.ProfileSdkUseCase
import fr.lantabex.pulsar.profilesdk.ui.model.Media
import fr.lantabex.pulsar.profilesdk.ui.model.MobilePhone
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.ui.error.getErrorMessage
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.notification.NotificationController
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider

class MobileIncitementPresenter(
    scheduler: SchedulerProvider,
    private val useCase: ProfileSdkUseCase,
    private val tagManager: TagManager,
    private val notificationController: NotificationController
) : AbstractPresenter<MobileIncitementContract.View>(scheduler), MobileIncitementContract.Presenter {

    /**
     * Reading this before loadMedia's success or error callback has assigned it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var media: MobilePhone

    /**
     * first throws NoSuchElementException when the list holds no MobilePhone.
     */
    private fun getMobilePhone(medias: List<Media>): MobilePhone =
        medias.first { it is MobilePhone } as MobilePhone

    /**
     * If the fetch fails, this falls back to the use case's selected media; the cast throws
     * ClassCastException if that media is not a MobilePhone.
     */
    private fun loadMedia() {
        useCase.getMediaInfo().handleSubscription(
            onSuccess = {
                media = getMobilePhone(it)
            },
            onError = {
                media = useCase.getSelectedMedia() as MobilePhone
            }
        )
    }

    private fun updateMedia(isOptedIn: Boolean) {
        // The loading state is shown before subscribing, so the view is already in progress when
        // either result callback arrives.
        view.showLoading()
        useCase.updateOptIn(media, isOptedIn).handleSubscription(
            onSuccess = {
                view.onUpdateSucceeded()
            },
            onError = {
                view.onUpdateFailed(it.getErrorMessage())
            }
        )
    }

    override fun onSmsOptInAccepted() {
        tagManager.tag("profil_application_Clickevent_incitationoptinsms_oui")
        updateMedia(true)
    }

    /**
     * Enabled notifications finish the screen directly; otherwise the view's dialog sends the user
     * to settings or lets them skip.
     */
    override fun checkNotificationPermission() {
        if (notificationController.isNotificationsEnabled()) {
            view.finishWithResultOk()
        } else {
            view.showSettingsDialog()
        }
    }

    override fun onSmsOptInDeclined() {
        tagManager.tag("profil_application_Clickevent_incitationoptinsms_non")
        updateMedia(false)
    }

    override fun start() {
        tagManager.tag("profil_application_Pageload_incitationoptinsms")
        loadMedia()
    }
}
