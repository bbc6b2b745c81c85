/*
 * Builds the menu of issue pages from configuration and publishes it as a single result state.
 * Each entry pairs a menu title with a web source that holds a configured URL, a page title and a
 * tracking label. An entry is kept only when its feature flag is enabled, and the kept entries
 * stay in a fixed order.
 */
package fr.lantabex.pulsar.greencoach.ui.understandissues

import fr.lantabex.pulsar.greencoach.R
import fr.lantabex.pulsar.greencoach.configuration.GreenCoachFeatures
import fr.lantabex.pulsar.greencoach.configuration.GreenCoachParams
import fr.lantabex.pulsar.greencoach.configuration.findModuleConfiguration
import fr.lantabex.pulsar.greencoach.ui.understandissues.adapters.UnderstandingIssuesEntry
import fr.lantabex.pulsar.greencoach.ui.understandissues.adapters.UnderstandingIssuesSource
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.formatTechnicalParam
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.ui.mvi.BaseViewModel
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider
import fr.lantabex.pulsar.sdk.ui.mvi.Empty

/**
 * Starts from the Empty state, so the menu appears only after start() is called.
 */
internal class UnderstandIssuesViewModel(
    dispatcherProvider: DispatcherProvider,
    private val configuration: PulsarConfiguration
) : BaseViewModel(dispatcherProvider, Empty) {

    /**
     * Builds the whole menu in one step and sets it as state. Calling it again reads the
     * configuration again and sets a new result.
     */
    fun start() {
        // Each takeIf returns null for a disabled feature, and listOfNotNull drops that null. With
        // only CRIT_AIR_ENABLED and TRANSPORT_IMPACT_ENABLED on, the menu holds the crit air entry
        // and then the transport impact entry. With all four flags off, the menu is empty. The URL
        // lookups run for every entry before its flag is checked. The low emission zone and crit
        // air entries reuse their menu title as the web page title, while the other two use
        // separate web title strings.
        action {
            // Entries whose feature is disabled are left out of the menu
            setState(UnderstandingIssuesHubResult(
                listOfNotNull(
                    UnderstandingIssuesEntry(
                        R.string.understand_issues_regulatory_changes_title,
                        UnderstandingIssuesSource(
                            R.string.understand_issues_regulatory_changes_web_title,
                            configuration.findModuleConfiguration().formatTechnicalParam(GreenCoachParams.DISCOVER_REGULATORY_CHANGES_URL_KEY),
                            "coachgreen_application_Clickevent_coachgreen_decarbonermobilite_enjeux_evolregle"
                        )
                    ).takeIf { configuration.isFeatureEnabled(GreenCoachFeatures.REGULATORY_CHANGES_ENABLED) },
                    UnderstandingIssuesEntry(
                        R.string.understand_issues_low_emission_zone_title,
                        UnderstandingIssuesSource(
                            R.string.understand_issues_low_emission_zone_title,
                            configuration.findModuleConfiguration().formatTechnicalParam(GreenCoachParams.LOW_EMISSION_ZONE_URL_KEY),
                            "coachgreen_application_clickevent_coachgreen_decarbonermobilite_enjeux_zonesfaibles"
                        )
                    ).takeIf { configuration.isFeatureEnabled(GreenCoachFeatures.LOW_EMISSION_ZONE_ENABLED) },
                    UnderstandingIssuesEntry(
                        R.string.understand_issues_crit_air_sticker_title,
                        UnderstandingIssuesSource(
                            R.string.understand_issues_crit_air_sticker_title,
                            configuration.findModuleConfiguration().formatTechnicalParam(GreenCoachParams.STICKER_CRIT_AIR_URL_KEY),
                            "coachgreen_application_clickevent_coachgreen_decarbonermobilite_enjeux_vignettecri"
                        )
                    ).takeIf { configuration.isFeatureEnabled(GreenCoachFeatures.CRIT_AIR_ENABLED) },
                    UnderstandingIssuesEntry(
                        R.string.understand_issues_transport_impact_title,
                        UnderstandingIssuesSource(
                            R.string.understand_issues_transport_impact_web_title,
                            configuration.findModuleConfiguration().formatTechnicalParam(GreenCoachParams.MY_IMPACT_TRANSPORT_URL_KEY),
                            "coachgreen_application_clickevent_coachgreen_decarbonermobilite_enjeux_impacttransport"
                        )
                    ).takeIf { configuration.isFeatureEnabled(GreenCoachFeatures.TRANSPORT_IMPACT_ENABLED) }
                )
            ))
        }
    }
}
