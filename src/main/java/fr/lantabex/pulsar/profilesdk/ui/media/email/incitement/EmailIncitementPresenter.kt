/*
 * Turns the answer on the email opt-in screen into a profile update. Each answer logs its own
 * analytics tag, then updateMedia shows loading and calls updateOptIn for the selected email with
 * true or false. Success or a converted error message goes back to the view, and start logs the
 * page-load tag.
 */
package fr.lantabex.pulsar.profilesdk.ui.media.email.incitement

import fr.lantabex.pulsar.profilesdk.domain.usecase.ProfileSdkUseCase
import fr.lantabex.pulsar.profilesdk.ui.model.Email
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.ui.error.getErrorMessage
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider

class EmailIncitementPresenter(
    scheduler: SchedulerProvider,
    private val useCase: ProfileSdkUseCase,
    private val tagManager: TagManager
) : AbstractPresenter<EmailIncitementContract.View>(scheduler), EmailIncitementContract.Presenter {

    /**
     * Read and cast once, when the presenter is built, so the selected media must already be an
     * Email at that point; any other type throws ClassCastException.
     */
    private val email = useCase.getSelectedMedia() as Email

    private fun updateMedia(isContact: Boolean) {
        view.showLoading()

        useCase.updateOptIn(email, isContact).handleSubscription(
            onSuccess = { view.showUpdateSucceeded() },
            onError = { view.showUpdateError(it.getErrorMessage()) }
        )
    }

    override fun onOptInAccepted() {
        tagManager.tag("profil_application_Clickevent_incitationoptinemail_oui")

        updateMedia(true)
    }

    override fun onOptInDeclined() {
        tagManager.tag("profil_application_Clickevent_incitationoptinemail_non")

        updateMedia(false)
    }

    override fun start() {
        tagManager.tag("profil_application_Pageload_incitationoptinemail")
    }

}
