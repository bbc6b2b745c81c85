/*
 * Builds the entry list for the mobility hub screen and publishes it as state, and emits an effect
 * with a configured URL when the car insurance action is clicked. start lays out titles, cards and
 * an ad insert in a fixed order, gates most of them on feature flags read from the
 * PulsarConfiguration, then drops the disabled ones. The two Title entries have no flag, so a hub
 * with every flag off still shows both titles. Both public methods run their work inside action
 * from BaseViewModel and read the configuration at call time, so a changed flag shows only on the
 * next call.
 */
package fr.lantabex.pulsar.greencoach.ui.decarbonizemymobility

import fr.lantabex.pulsar.greencoach.R
import fr.lantabex.pulsar.greencoach.adapters.ActionType
import fr.lantabex.pulsar.greencoach.configuration.GreenCoachFeatures
import fr.lantabex.pulsar.greencoach.configuration.GreenCoachParams
import fr.lantabex.pulsar.greencoach.configuration.findModuleConfiguration
import fr.lantabex.pulsar.greencoach.ui.decarbonizemymobility.adapters.DecarbonizeMobilityEntry
import fr.lantabex.pulsar.greencoach.ui.decarbonizemymobility.adapters.DecarbonizeMobilitySource
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.formatTechnicalParam
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.domain.model.isClassicSynthesis
import fr.lantabex.pulsar.sdk.ui.mvi.BaseViewModel
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider
import fr.lantabex.pulsar.sdk.ui.mvi.Empty
import fr.lantabex.pulsar.sdk.ui.mvi.State

class DecarbonizeMobilityViewModel(
    dispatcherProvider: DispatcherProvider,
    private val configuration: PulsarConfiguration
) : BaseViewModel(
    dispatcherProvider = dispatcherProvider,
    initialState = Empty) {

    /**
     * Emits an effect instead of setting state, so the current hub list stays as it is.
     */
    fun onInsuringMyCarClicked() {
        action {
            // The URL is formatted from the module configuration under ASSURE_MY_CAR_URL_KEY on
            // every click, and nothing is cached between clicks.
            sendEffect(InsuringMyCarEffect(url = configuration.findModuleConfiguration().formatTechnicalParam(GreenCoachParams.ASSURE_MY_CAR_URL_KEY)))
        }
    }

    fun start() {
        action {
            // Each takeIf yields its entry when the flag is on and null otherwise, so the list
            // always holds nine slots in declared order, with null gaps for disabled entries.
            val entries = listOf(
                DecarbonizeMobilityEntry.Title(R.drawable.Y, R.string.e),
                DecarbonizeMobilityEntry.Card(
                    title = R.string.b2,
                    source = DecarbonizeMobilitySource(ActionType.UNDERSTANDINGISSUES)
                ).takeIf { configuration.isFeatureEnabled(GreenCoachFeatures.UNDERSTANDING_ISSUES_ENABLED) },
                DecarbonizeMobilityEntry.Card(
                    title = R.string.B1,
                    source = DecarbonizeMobilitySource(ActionType.HELPAVAILABLE)
                ).takeIf { configuration.isFeatureEnabled(GreenCoachFeatures.LEARN_MORE_ABOUT_HELP_ENABLED) },
                DecarbonizeMobilityEntry.Card(
                    title = R.string.s0,
                    source = DecarbonizeMobilitySource(ActionType.FINDCARORFINDING)
                ).takeIf { configuration.isFeatureEnabled(GreenCoachFeatures.FIND_MY_VEHICLE_ENABLED) },
                DecarbonizeMobilityEntry.Card(
                    title = R.string.o1,
                    source = DecarbonizeMobilitySource(ActionType.INSURINGMYCAR)
                ).takeIf { configuration.isFeatureEnabled(GreenCoachFeatures.ASSURE_MY_VEHICLE_ENABLED) },
                DecarbonizeMobilityEntry.Title(R.drawable.X, R.string.L1),
                DecarbonizeMobilityEntry.Card(
                    title = R.string.l1,
                    subtitle = R.string.m1,
                    source = DecarbonizeMobilitySource(ActionType.TRANSPORTEXPENSES)
                )
                    .takeIf {
                        // This card needs both its flag and a configuration that is not a classic
                        // synthesis, so either check failing drops it.
                        configuration.isFeatureEnabled(GreenCoachFeatures.TRANSPORT_EXPENSES_ENABLED)
                                && !configuration.isClassicSynthesis()
                    },
                DecarbonizeMobilityEntry.Card(
                    title = R.string.f,
                    subtitle = R.string.g,
                    source = DecarbonizeMobilitySource(ActionType.ECOMOBILITY)
                )
                    .takeIf { configuration.isFeatureEnabled(GreenCoachFeatures.ADOPT_ECO_MOBILITY_ENABLED) },
                DecarbonizeMobilityEntry.AdItem(
                    image = R.drawable.K,
                    title = null,
                    description = R.string.p1,
                    clickableText = R.string.d
                )
                    .takeIf { configuration.isFeatureEnabled(GreenCoachFeatures.MOBILITY_PARTNER_INSERT_ENABLED) }
            )
            // mapNotNull removes the gaps but keeps the order, e.g. with only
            // UNDERSTANDING_ISSUES_ENABLED on, the nine slots become three entries: Title, the
            // understanding-issues Card, Title.
            setState(DecarbonizeMobilityHubResult(entries.mapNotNull { it }))
        }
    }
}
