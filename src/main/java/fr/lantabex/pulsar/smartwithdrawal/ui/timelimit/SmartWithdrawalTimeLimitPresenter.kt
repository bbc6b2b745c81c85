/*
 * Presenter for the time-limit screen whose only work is sending one analytics page-load tag when
 * start runs; the scheduler goes straight to AbstractPresenter.
 */
package fr.lantabex.pulsar.smartwithdrawal.ui.timelimit

import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider

internal class SmartWithdrawalTimeLimitPresenter(
    scheduler: SchedulerProvider,
    private val tagManager: TagManager
) : AbstractPresenter<SmartWithdrawalTimeLimitContract.View>(scheduler),
    SmartWithdrawalTimeLimitContract.Presenter {

    override fun start() {
        // Fires on every call to start, with no guard against repeats.
        tagManager.tag("smartretrait_application_Pageload_activationsous72h")
    }
}
