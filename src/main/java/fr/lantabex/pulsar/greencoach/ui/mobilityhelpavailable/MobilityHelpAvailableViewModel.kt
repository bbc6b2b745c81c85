/*
 * Builds the list shown on the available mobility help screen and publishes it as view state. The
 * view model starts in the Empty state. Calling loadMobilityHelp builds up to three entries: a
 * vehicle help row, a car help row and a partner insert. Each entry is gated by its own feature
 * flag, and the list goes out through setState wrapped in MobilityHelpAvailableHubResult. Each row
 * URL is read from the module's technical params in the configuration.
 */
package fr.lantabex.pulsar.greencoach.ui.mobilityhelpavailable

import fr.lantabex.pulsar.greencoach.R
import fr.lantabex.pulsar.greencoach.configuration.GreenCoachFeatures
import fr.lantabex.pulsar.greencoach.configuration.GreenCoachParams
import fr.lantabex.pulsar.greencoach.configuration.findModuleConfiguration
import fr.lantabex.pulsar.greencoach.ui.mobilityhelpavailable.adapters.MobilityAdItem
import fr.lantabex.pulsar.greencoach.ui.mobilityhelpavailable.adapters.MobilityHelpCarEntry
import fr.lantabex.pulsar.greencoach.ui.mobilityhelpavailable.adapters.MobilityHelpEntry
import fr.lantabex.pulsar.greencoach.ui.mobilityhelpavailable.adapters.MobilityHelpSource
import fr.lantabex.pulsar.greencoach.ui.mobilityhelpavailable.adapters.MobilityHelpVehicleEntry
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.formatTechnicalParam
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.ui.mvi.BaseViewModel
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider
import fr.lantabex.pulsar.sdk.ui.mvi.Empty

/**
 * The configuration is the only input: it answers feature-flag checks and supplies the help URLs.
 */
internal class MobilityHelpAvailableViewModel(
    dispatcherProvider: DispatcherProvider, private val configuration: PulsarConfiguration
) : BaseViewModel(
    dispatcherProvider, Empty
) {

    /**
     * Each row is built before takeIf checks its flag, so its URL is resolved even when the row is
     * then dropped. The ad item is only built when its flag is on. listOfNotNull keeps the order
     * vehicle, car, ad. For example, with only the partner insert enabled, the list holds a single
     * MobilityAdItem.
     */
    fun loadMobilityHelp() = action {
        // Only the entries whose feature is enabled are kept
        val mobilityHelpEntrySeq = listOfNotNull<MobilityHelpEntry>(
            MobilityHelpVehicleEntry(
                R.string.H1,
                R.drawable.V,
                MobilityHelpSource(
                    R.string.H1,
                    configuration.findModuleConfiguration().formatTechnicalParam(
                        GreenCoachParams.NATIONAL_HELP_FOR_VEHICULE_URL_KEY
                    ),
                    "coachgreen_application_clickevent_coachgreen_decarbonermobilite_aidesdisponibles_aidesnationales"
                )
            ).takeIf { configuration.isFeatureEnabled(GreenCoachFeatures.NATIONAL_HELP_FOR_VEHICLE_ENABLED) },
            MobilityHelpCarEntry(
                R.string.A1,
                R.drawable.W,
                MobilityHelpSource(
                    R.string.A1,
                    configuration.findModuleConfiguration().formatTechnicalParam(
                        GreenCoachParams.LOCAL_HELP_FOR_VEHICULE_URL_KEY
                    ),
                    "coachgreen_application_clickevent_coachgreen_decarbonermobilite_aidesdisponibles_aideslocales"
                )
            ).takeIf { configuration.isFeatureEnabled(GreenCoachFeatures.NATIONAL_HELP_FOR_CARS_ENABLED) },
            if (configuration.isFeatureEnabled(GreenCoachFeatures.MOBILITY_PARTNER_INSERT_ENABLED)) MobilityAdItem(
                R.drawable.K,
                null,
                R.string.p1,
                R.string.d
            ) else null
        )

        // This is published even when every flag is off, giving an empty list; each call replaces
        // the state with a newly built list.
        setState(MobilityHelpAvailableHubResult(mobilityHelpEntrySeq))
    }
}
