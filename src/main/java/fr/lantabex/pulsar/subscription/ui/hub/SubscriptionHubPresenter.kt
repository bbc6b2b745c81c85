/*
 * On start, sends a page-load analytics tag, then turns the subscription module's active features
 * into hub categories and hands them to the view. The categories keep the order of the active
 * feature list.
 */
package fr.lantabex.pulsar.subscription.ui.hub

import fr.lantabex.pulsar.sdk.configuration.ModuleConfiguration
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.subscription.configuration.SubscriptionFeatures
import fr.lantabex.pulsar.subscription.configuration.findSubscriptionModule

class SubscriptionHubPresenter(
        scheduler: SchedulerProvider,
        private val pulsarConfig: PulsarConfiguration,
        private val tagManager: TagManager,
) : AbstractPresenter<SubscriptionHubContract.View>(scheduler), SubscriptionHubContract.Presenter {

    /**
     * Looked up from the configuration on every access rather than stored.
     */
    private val moduleConfiguration: ModuleConfiguration
        get() = pulsarConfig.findSubscriptionModule()

    override fun start() {
        super.start()
        tagManager.tag("souscrire_application_Pageload_souscrire")
        // Unmatched features are skipped. If no features are active, the view receives an empty
        // model.
        moduleConfiguration
                .getActiveFeatures<SubscriptionFeatures>()
                .mapNotNull { SubscriptionHubCategory.fromFeature(it) }
                .let { SubscriptionHubModel(it) }
                .let(view::showCategories)
    }
}
