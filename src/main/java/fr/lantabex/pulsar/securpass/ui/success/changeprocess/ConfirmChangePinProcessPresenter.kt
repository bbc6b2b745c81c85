/*
 * Runs the confirmation screen shown after a PIN change: confirming tags the page and shows the
 * CHANGE_PIN confirmation, and dismissing only closes the view.
 */
package fr.lantabex.pulsar.securpass.ui.success.changeprocess

import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.securpass.ui.success.type.ConfirmProcessEntityType

class ConfirmChangePinProcessPresenter(
        scheduler: SchedulerProvider,
        private val tagManager: TagManager
) : AbstractPresenter<ConfirmChangeProcessContract.View>(scheduler), ConfirmChangeProcessContract.Presenter {

    override fun onConfirmClicked() {
        // This calls tagManager.tag directly, with no authentication type attached, unlike the
        // biometric presenter's sendTag call.
        tagManager.tag("securpass_application_Pageload_confirmationcodesecurpassmodifie")
        view.showConfirmation(ConfirmProcessEntityType.CHANGE_PIN)
        view.hideLoading()
    }

    /**
     * Dismissal never restarts onboarding here, whatever the SecurPass state.
     */
    override fun onDismissed() {
        view.close()
    }
}
