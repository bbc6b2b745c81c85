/*
 * Builds the legal screen's content when started. Feature flags in the configuration decide which
 * entries appear, and the information provider supplies values for the version text. Both go to
 * the view in a single showEntries call.
 */
package fr.lantabex.pulsar.login.ui.home.legal

import fr.lantabex.pulsar.login.R
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.general.GeneralFeatures
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.ui.controller.provider.InformationProvider
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider

class LegalPresenter(scheduler: SchedulerProvider,
                     private val informationProvider: InformationProvider,
                     private val configuration: PulsarConfiguration) : AbstractPresenter<LegalContract.View>(scheduler), LegalContract.Presenter {

    /**
     * takeIf turns an optional entry into null when its feature is off, and filterNotNull drops it
     * while keeping the fixed order. For example, with COOKIE_CONSENT off and ACCESSIBILITY on,
     * the view gets PERSONAL_DATA, LEGAL_MENTIONS, ACCESSIBILITY. PERSONAL_DATA and LEGAL_MENTIONS
     * are always present.
     */
    override fun start() {
        view.showEntries(
                listOf(
                        LegalEntry.COOKIES.takeIf { configuration.isFeatureEnabled(GeneralFeatures.COOKIE_CONSENT) },
                        LegalEntry.PERSONAL_DATA,
                        LegalEntry.LEGAL_MENTIONS,
                        LegalEntry.ACCESSIBILITY.takeIf { configuration.isFeatureEnabled(GeneralFeatures.ACCESSIBILITY) }
                ).filterNotNull(),
                R.string.m1.fromResources(informationProvider.providerId, informationProvider.providerLabel)
        )
    }
}
