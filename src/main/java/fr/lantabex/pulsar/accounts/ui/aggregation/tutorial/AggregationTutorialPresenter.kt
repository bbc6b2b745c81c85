/*
 * Turns tutorial page selections into page-load analytics tags.
 */
package fr.lantabex.pulsar.accounts.ui.aggregation.tutorial

import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider

internal class AggregationTutorialPresenter(
    scheduler: SchedulerProvider,
    private val tagManager: TagManager,
) : AbstractPresenter<AggregationTutorialContract.View>(scheduler),
    AggregationTutorialContract.Presenter {

    override fun onPageSelected(position: Int) {
        // Only positions 0 and 1 are tagged; any other position sends nothing.
        when (position) {
            0 -> tagManager.tag("comptes_application_Pageload_agregation-tutoriel1")
            1 -> tagManager.tag("comptes_application_Pageload_agregation-tutoriel2")
        }
    }
}
