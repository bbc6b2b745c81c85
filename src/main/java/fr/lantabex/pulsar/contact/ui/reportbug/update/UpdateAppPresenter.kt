/*
 * Records an analytics tag when the screen starts and another when update is clicked. On the
 * click, it then asks the view to open the store page for the store_bundle_id resource.
 */
package fr.lantabex.pulsar.contact.ui.reportbug.update

import fr.lantabex.pulsar.contact.R
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider

/**
 * The update application presenter
 */
class UpdateAppPresenter(
    scheduler: SchedulerProvider,
    private val tagManager: TagManager
) : AbstractPresenter<UpdateAppContract.View>(scheduler), UpdateAppContract.Presenter {

    override fun start() {
        tagManager.tag("reportbug_application_Pageload_reportbug_applicationnonajour")
    }

    override fun onUpdateClicked() {
        tagManager.tag("reportbug_application_Clickevent_reportbug_applicationnonajour")
        // Sends the resource id, not its text; the view resolves it.
        view.openStorePage(R.string.store_bundle_id)
    }
}
