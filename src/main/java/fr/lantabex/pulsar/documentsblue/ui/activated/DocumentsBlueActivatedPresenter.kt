/*
 * Drives the activation confirmation screen. It logs a page-load tag on start, sends the email to
 * the view or falls back to a generic message, and tells the view to close on continue.
 */
package fr.lantabex.pulsar.documentsblue.ui.activated

import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider

/**
 * DocumentsBlueActivatedPresenter
 *
 * Activation screen's presenter
 *
 */
class DocumentsBlueActivatedPresenter(
    scheduler: SchedulerProvider,
    private val tagManager: TagManager
) : AbstractPresenter<DocumentsBlueActivatedContract.View>(scheduler),
    DocumentsBlueActivatedContract.Presenter {

    override fun setUserEmail(email: String) {
        // An empty email, including a missing intent extra, shows the generic message instead.
        if (email.isEmpty()) {
            view.showGenericMessage()
        } else {
            view.showEmail(email)
        }
    }

    override fun onContinueClicked() {
        view.closeWithSuccess()
    }

    override fun start() {
        // The tag is sent on every start call, not once per screen instance.
        tagManager.tag("documentsblue_application_Pageload_confirmationactivation")
    }
}
