/*
 * Presenter for the learn-more screen: when asked, it reads the data-protection URL from the
 * general configuration and passes it to the view to open.
 */
package fr.lantabex.pulsar.profile.ui.consent.learnmore

import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.formatTechnicalParam
import fr.lantabex.pulsar.sdk.configuration.general.GeneralParams
import fr.lantabex.pulsar.sdk.configuration.general.findGeneralConfiguration
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider

internal class ConsentRgpdLearnMorePresenter(
    scheduler: SchedulerProvider,
    private val configuration: PulsarConfiguration,
) : AbstractPresenter<ConsentRgpdLearnMoreContract.View>(scheduler),
    ConsentRgpdLearnMoreContract.Presenter {
    override fun openRgpdUrl() {
        // The URL is looked up under RGPD_URL_KEY on every call rather than cached.
        view.openUrl(configuration.findGeneralConfiguration().formatTechnicalParam(GeneralParams.RGPD_URL_KEY))
    }
}
