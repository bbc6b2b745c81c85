/*
 * Records a page-load analytics tag when started and turns a continue click straight into a
 * request for the view to open the next screen, with no checks or state.
 */
package fr.lantabex.pulsar.smartwithdrawal.ui.subscription

import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider

internal class SmartWithdrawalSubscriptionPresenter(scheduler: SchedulerProvider, private val tagManager: TagManager) :
    AbstractPresenter<SmartWithdrawalSubscriptionContract.View>(scheduler),
    SmartWithdrawalSubscriptionContract.Presenter {

    override fun start() {
        // Fixed tag name sent on each start.
        tagManager.tag("smartretrait_application_Pageload_interstitielsmartretrait")
    }

    override fun onContinueClicked() {
        // No condition applies; every click navigates.
        view.openNextScreen()
    }
}
