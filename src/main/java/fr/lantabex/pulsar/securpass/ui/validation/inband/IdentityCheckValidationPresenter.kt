/*
 * Approves validation at once: onValidate reports success to the view with no check and no
 * asynchronous work.
 */
package fr.lantabex.pulsar.securpass.ui.validation.inband

import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider

class IdentityCheckValidationPresenter(
    scheduler: SchedulerProvider) :
    AbstractPresenter<IdentityCheckValidationContract.View>(scheduler),
    IdentityCheckValidationContract.Presenter {

    override fun onValidate() {
        view.showValidationSuccess()
    }
}
