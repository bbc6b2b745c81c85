/*
 * Presenter for the deletion success screen. It keeps no state; on start it runs the base start
 * logic, then sends a page-load analytics tag.
 */
package fr.lantabex.pulsar.profile.ui.media.landline.delete

import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider

internal class DeleteLandLineSuccessPresenter(
    scheduler: SchedulerProvider,
    private val tagManager: TagManager
) : AbstractPresenter<DeleteLandLineSuccessContract.View>(scheduler),
    DeleteLandLineSuccessContract.Presenter {
    override fun start() {
        super.start()
        tagManager.tag("profil_application_Pageload_modificationnumerofixe:2:confirmationsuppression")
    }
}
