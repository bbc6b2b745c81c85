/*
 * Drives the subscription insurances screen. On start it asks the repository whether the user is
 * eligible, passing the bank and tracking identifiers from the configuration. It then either shows
 * one entry per active subscription feature that has a matching model, or shows a not-eligible
 * message. Errors go to a generic error view, and the other callbacks only forward clicks and form
 * results to the view.
 */
package fr.lantabex.pulsar.subscription.ui.subscription

import fr.lantabex.pulsar.sdk.configuration.ModuleConfiguration
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.domain.repository.subscription.SubscriptionInsurancesRepository
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.subscription.configuration.SubscriptionFeatures
import fr.lantabex.pulsar.subscription.configuration.findSubscriptionModule

class SubscriptionInsurancesPresenter(
    scheduler: SchedulerProvider,
    private val pulsarConfig: PulsarConfiguration,
    private val repository: SubscriptionInsurancesRepository
) : AbstractPresenter<SubscriptionInsurancesContract.View>(scheduler), SubscriptionInsurancesContract.Presenter {

    override fun onNotEligibleActionClick() = view.navigateToContactAgencyDetail()

    override fun onEndFormResult(endFormMessage: String?) {
        // Null and empty messages are both skipped, so returning from the form without text shows
        // nothing.
        if (!endFormMessage.isNullOrEmpty()) {
            view.showMessage(endFormMessage)
        }
    }

    fun getModuleConfiguration(): ModuleConfiguration = pulsarConfig.findSubscriptionModule()

    override fun start() {
        super.start()

        // Missing identifiers are sent as empty strings instead of null.
        repository.fetchInsurances(
                pulsarConfig.userParameters.bankId.orEmpty(),
                pulsarConfig.userParameters.trackingId.orEmpty()
            )
            .handleSubscription(
            onSuccess = { isEligible ->
                if (isEligible == true) {
                    // Only features for which findByFeature returns a model become rows, because
                    // mapNotNull drops the rest; three active features with one unmapped give two
                    // rows.
                    view.displayInsurances(getModuleConfiguration().getActiveFeatures<SubscriptionFeatures>().mapNotNull { feature ->
                        SubscriptionInsurancesModel.findByFeature(
                            feature = feature
                        )
                    })

                } else {
                    // Also reached when isEligible is null, since only an explicit true counts as
                    // eligible.
                    view.displayNotEligibleMessage()
                }
            },
            onError = { error ->
                view.showGenericError(error)
            }
        )
    }

    override fun onItemClick(model: SubscriptionInsurancesModel) = view.navigateTo(model.navigationKey)
}
