/*
 * Answers the help screen's contact tap by telling the view to open the contact screen, with no
 * other logic or analytics.
 */
package fr.lantabex.pulsar.requestblue.ui.help

import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider

class RequestsBlueSignaturesHelpPresenter(
    scheduler: SchedulerProvider
) : AbstractPresenter<RequestsBlueSignaturesHelpContracts.View>(scheduler),
    RequestsBlueSignaturesHelpContracts.Presenter {

    override fun onContactClicked() {
        view.showContactScreen()
    }
}
