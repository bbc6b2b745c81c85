/*
 * Presenter for the email operatory mode help screen; it forwards each action click straight to
 * the view's navigateToContact and keeps no state of its own.
 */
package fr.lantabex.pulsar.profilesdk.ui.media.email.help

import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider

class EmailOperatoryModePresenter(scheduler: SchedulerProvider) :
    AbstractPresenter<EmailOperatoryModeContract.View>(scheduler),
    EmailOperatoryModeContract.Presenter {
    override fun onActionClicked() {
        view.navigateToContact()
    }
}
