/*
 * Builds the credits list from the subscription module's active features and sends item clicks to
 * the view as navigation. loadCredits may put a header first, then adds one item for each active
 * credit feature, and hands the whole list to the view in one call.
 */
package fr.lantabex.pulsar.subscription.ui.credits

import fr.lantabex.pulsar.sdk.configuration.ModuleConfiguration
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.subscription.R
import fr.lantabex.pulsar.subscription.configuration.SubscriptionFeatures
import fr.lantabex.pulsar.subscription.configuration.findSubscriptionModule

class SubscriptionCreditsPresenter(
    scheduler: SchedulerProvider,
    private val pulsarConfig: PulsarConfiguration,
    private val headerVisible: Boolean
) : AbstractPresenter<SubscriptionCreditsContract.View>(scheduler),
    SubscriptionCreditsContract.Presenter {

    /**
     * Only the navigation key is used; label and picto play no part in routing.
     */
    override fun onItemClick(model: SubscriptionCreditItemEntry) {
        view.navigateToDetail(model.navigationKey)
    }

    fun getModuleConfiguration(): ModuleConfiguration =
        pulsarConfig.findSubscriptionModule()

    override fun loadCredits() {
        val entries = mutableListOf<SubscriptionCreditEntry>().apply {
            // The header is added before any item so it sits at the top of the list.
            if (headerVisible) {
                add(SubscriptionCreditHeaderEntry(R.string.subscription_credits_header))
            }
            // Unknown features are dropped by mapNotNull. With no credit feature active, the list
            // is empty or holds only the header.
            val credits = getModuleConfiguration().getActiveFeatures<SubscriptionFeatures>()
                .mapNotNull { SubscriptionCreditsModel.toItemEntry(it) }
            addAll(credits)
        }
        view.displayCredits(entries)
    }
}
