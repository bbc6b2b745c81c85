/*
 * Presents the activation confirmation screen by sending its page-load analytics tag on start; it
 * issues no view calls and handles no events.
 */
package fr.lantabex.pulsar.smartwithdrawal.ui.subscription.activated

import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider

internal class SmartWithdrawalActivatedPresenter(
    scheduler: SchedulerProvider,
    private val tagManager: TagManager
) :
    AbstractPresenter<SmartWithdrawalActivatedContract.View>(scheduler),
    SmartWithdrawalActivatedContract.Presenter {

    override fun start() {
        // Fixed tag sent on every start.
        tagManager.tag("smartretrait_application_Pageload_confirmationactivation")
    }

}
