/*
 * Sends one analytics tag when the contact screen starts. Its only state is the tag manager, and
 * the scheduler goes straight to the base presenter.
 */
package fr.lantabex.pulsar.smartwithdrawal.ui.contact

import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider

internal class SmartWithdrawalContactPresenter(
    scheduler: SchedulerProvider,
    private val tagManager: TagManager
) : AbstractPresenter<SmartWithdrawalContactContract.View>(scheduler),
    SmartWithdrawalContactContract.Presenter {

    /**
     * Tags the page load.
     */
    override fun start() {
        tagManager.tag(
            "smartretrait_application_Pageload_noneligiblesmartretrait"
        )
    }
}
