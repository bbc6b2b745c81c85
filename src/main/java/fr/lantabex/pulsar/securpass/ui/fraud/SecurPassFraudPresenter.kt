/*
 * Once the view is ready, sends the suspected-operation page-load tag, then tells the view to show
 * 3-D Secure fraud content when built with isThreeDS true, and outband fraud content otherwise.
 */
package fr.lantabex.pulsar.securpass.ui.fraud

import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.securpass.configuration.sendTag

class SecurPassFraudPresenter(
    scheduler: SchedulerProvider,
    private val isThreeDS: Boolean,
    private val tagManager: TagManager
) : AbstractPresenter<SecurPassFraudContract.View>(scheduler),
    SecurPassFraudContract.Presenter {

    override fun onViewReady() {
        tagManager.sendTag(
            tagKey = "securpass_application_Pageload_operationsuspecte"
        )

        if (isThreeDS) view.showThreeDSFraud()
        else view.showOutbandFraud()
    }
}
