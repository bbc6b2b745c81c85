/*
 * Builds the menu entries for the savings orientation screen and publishes them as one result
 * state. The entry list is fixed in order: a header title, four link cards, a second title and one
 * more card. Each card's URL is read from the module configuration, and a feature flag keeps or
 * drops that card. The activity renders the published list and uses each card's action type to
 * choose how to open it.
 */
package fr.lantabex.pulsar.greencoach.ui.orientmysavings

import fr.lantabex.pulsar.greencoach.adapters.ActionType
import fr.lantabex.pulsar.greencoach.configuration.GreenCoachFeatures
import fr.lantabex.pulsar.greencoach.configuration.GreenCoachParams
import fr.lantabex.pulsar.greencoach.configuration.findModuleConfiguration
import fr.lantabex.pulsar.greencoach.ui.orientmysavings.adapters.OrientMySavingsEntry
import fr.lantabex.pulsar.greencoach.ui.orientmysavings.adapters.OrientMySavingsSource
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.formatTechnicalParam
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.ui.mvi.BaseViewModel
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider
import fr.lantabex.pulsar.sdk.ui.mvi.Empty

/**
 * Starts from the Empty state, and the configuration supplies both the URLs and the feature flags
 * each time the list is built.
 */
class OrientMySavingsViewModel(
    dispatcherProvider: DispatcherProvider,
    private val configuration: PulsarConfiguration
) : BaseViewModel(dispatcherProvider, Empty) {

    /**
     * Every call rebuilds the list from the current configuration and sets a new state, so flag or
     * URL changes show up on the next call.
     */
    fun loadEntries() {
        // The list is built inside action, and setState is called from the same block.
        action {
            // Each takeIf yields null when its flag is off, and listOfNotNull drops those nulls,
            // so disabled entries leave no gap. The cards and their formatted URLs are still built
            // before takeIf checks the flag. The first title has no condition. The second title
            // and the last card share DISCOVER_ISR_ENABLED, so they are shown or hidden together.
            // For example, with only ENGAGEMENT_ENABLED on, the list is the first title plus the
            // engagement card, two entries in total. Each card uses the same string resource for
            // its own title and its source title.
            val entries  = listOfNotNull(
                    OrientMySavingsEntry.Title(
                        picto = fr.lantabex.pulsar.greencoach.R.drawable.Q,
                        title = fr.lantabex.pulsar.greencoach.R.string.Z1
                    ),
                    OrientMySavingsEntry.Card(
                        title = fr.lantabex.pulsar.greencoach.R.string.U1,
                        source = OrientMySavingsSource(
                            title = fr.lantabex.pulsar.greencoach.R.string.U1,
                            url = configuration.findModuleConfiguration().formatTechnicalParam(
                                GreenCoachParams.GREEN_ENGAGEMENT_URL_KEY
                            ),
                            tag = "coachgreen_application_clickevent_coachgreen_donnersensepargne_menu_consulterengagements",
                            type = ActionType.OPENPDF
                        )
                    ).takeIf { configuration.isFeatureEnabled(GreenCoachFeatures.ENGAGEMENT_ENABLED) },
                    OrientMySavingsEntry.Card(
                        title = fr.lantabex.pulsar.greencoach.R.string.X1,
                        source = OrientMySavingsSource(
                            title = fr.lantabex.pulsar.greencoach.R.string.X1,
                            url = configuration.findModuleConfiguration().formatTechnicalParam(
                                GreenCoachParams.GREEN_RULES_URL_KEY
                            ),
                            tag = "coachgreen_application_clickevent_coachgreen_donnersensepargne_menu_decouvrirepargne",
                            type = ActionType.OPENWEBVIEW
                        )
                    ).takeIf { configuration.isFeatureEnabled(GreenCoachFeatures.GREEN_RULES_ENABLED) },
                    OrientMySavingsEntry.Card(
                        title = fr.lantabex.pulsar.greencoach.R.string.Y1,
                        source = OrientMySavingsSource(
                            title = fr.lantabex.pulsar.greencoach.R.string.Y1,
                            url = configuration.findModuleConfiguration().formatTechnicalParam(
                                GreenCoachParams.GREEN_TRANSITION_URL_KEY
                            ),
                            tag = "coachgreen_application_clickevent_coachgreen_donnersensepargne_menu_transitionenvironnementale",
                            type = ActionType.OPENWEBVIEW
                        )
                    ).takeIf { configuration.isFeatureEnabled(GreenCoachFeatures.GREEN_TRANSITIONS_ENABLED) },
                    OrientMySavingsEntry.Card(
                        title = fr.lantabex.pulsar.greencoach.R.string.W1,
                        source = OrientMySavingsSource(
                            title = fr.lantabex.pulsar.greencoach.R.string.W1,
                            url = configuration.findModuleConfiguration().formatTechnicalParam(
                                GreenCoachParams.GREEN_PROJECTS_URL_KEY
                            ),
                            tag = "coachgreen_application_clickevent_coachgreen_donnersensepargne_menu_financementprojets",
                            type = ActionType.OPENWEBVIEW
                        )
                    ).takeIf { configuration.isFeatureEnabled(GreenCoachFeatures.GREEN_PROJECTS_ENABLED) },
                    OrientMySavingsEntry.Title(
                        picto = fr.lantabex.pulsar.greencoach.R.drawable.M,
                        title = fr.lantabex.pulsar.greencoach.R.string.V1
                    ).takeIf { configuration.isFeatureEnabled(GreenCoachFeatures.DISCOVER_ISR_ENABLED) },
                    OrientMySavingsEntry.Card(
                        title = fr.lantabex.pulsar.greencoach.R.string.T1,
                        source = OrientMySavingsSource(
                            title = fr.lantabex.pulsar.greencoach.R.string.T1,
                            url = configuration.findModuleConfiguration().formatTechnicalParam(
                                GreenCoachParams.GREEN_ISR_URL_KEY
                            ),
                            tag = "coachgreen_application_clickevent_coachgreen_donnersensepargne_menu_investissementsresponsables",
                            type = ActionType.OPENWEBVIEW
                        )
                    ).takeIf { configuration.isFeatureEnabled(GreenCoachFeatures.DISCOVER_ISR_ENABLED) }
            )
            // The list is published whole, even when it holds only the first title.
            setState(OrientMySavingsResult(entries))
        }
    }
}
