/*
 * Loads the advisor info from the repository after showing the loading state. It shows the full
 * content only when a phone number is present.
 */
package fr.lantabex.pulsar.login.ui.login.contactAdvisor

import fr.lantabex.pulsar.login.domain.repository.LoginRepository
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider

internal class ContactAdvisorPresenter(
    scheduler: SchedulerProvider,
    private val repository: LoginRepository
) : AbstractPresenter<ContactAdvisorContract.View>(
    scheduler
), ContactAdvisorContract.Presenter {

    override fun loadInterstitial() {
        view.showLoading()
        repository
            .getNotMyNumberInfo()
            .handleSubscription(
                onSuccess = { info ->
                    when {
                        // A null or empty phone, like a request error, falls back to the default
                        // content. displayContent is therefore only reached with a non-empty
                        // phone, though legalMention may still be null.
                        info.phone.isNullOrEmpty() -> view.displayDefaultContent()
                        else -> view.displayContent(info.phone, info.legalMention)
                    }
                },
                onError = { view.displayDefaultContent() }
            )
    }
}
