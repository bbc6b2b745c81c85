/*
 * Decides which coach menu entries the main screen shows. On start it tags the page load, keeps
 * each entry only if its feature is enabled in the configuration, and sends the resulting list to
 * the view.
 */
package fr.lantabex.pulsar.coach.ui.main

import fr.lantabex.pulsar.coach.configuration.CoachFeatures
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider

internal class CoachMainPresenter(
    scheduler: SchedulerProvider,
    private val configuration: PulsarConfiguration,
    private val tagManager: TagManager
) : AbstractPresenter<CoachMainContract.View>(scheduler), CoachMainContract.Presenter {

    override fun start() {
        tagManager.tag("comptes_application_Pageload_monbudget")
        // listOfNotNull drops disabled entries but keeps the fixed order. With every feature off,
        // the view receives an empty list.
        val items = listOfNotNull(
            MenuEntry.TOP_CATEGORIES.takeIf { configuration.isFeatureEnabled(CoachFeatures.TOP_CATEGORIES) },
            MenuEntry.BALANCE.takeIf { configuration.isFeatureEnabled(CoachFeatures.BALANCE) },
            MenuEntry.SUBSCRIPTIONS.takeIf { configuration.isFeatureEnabled(CoachFeatures.SUBSCRIPTIONS) },
            MenuEntry.NOTIFICATIONS.takeIf { configuration.isFeatureEnabled(CoachFeatures.NOTIFICATIONS) }
        )
        view.showMenu(items)
    }
}
