/*
 * Builds a fixed list of two funding entries. Each entry pairs a string-resource title with a
 * source whose URL comes from the module configuration under a GreenCoachParams key. Inside
 * action, the list is published as a RightFundingHubResult state and a page-load tag is sent. The
 * screen stays in its initial state until start runs.
 */
package fr.lantabex.pulsar.greencoach.ui.rightfundinghub

import fr.lantabex.pulsar.greencoach.R
import fr.lantabex.pulsar.greencoach.configuration.GreenCoachParams
import fr.lantabex.pulsar.greencoach.configuration.findModuleConfiguration
import fr.lantabex.pulsar.greencoach.ui.rightfundinghub.adapters.RightFundingHubEntry
import fr.lantabex.pulsar.greencoach.ui.rightfundinghub.adapters.RightFundingSource
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.formatTechnicalParam
import fr.lantabex.pulsar.sdk.ui.mvi.BaseViewModel
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider
import fr.lantabex.pulsar.sdk.ui.mvi.Empty
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager

/**
 * The view model begins in the Empty state, which the activity ignores.
 */
class RightFundingHubViewModel(
    dispatcherProvider: DispatcherProvider,
    private val configuration: PulsarConfiguration,
    private val tagManager: TagManager,
) : BaseViewModel(dispatcherProvider, Empty) {

    /**
     * Every call rebuilds the list, sets the state again and repeats the page-load tag.
     */
    fun start() {
        action {
            // This order is the order of the items on screen, because the activity maps the list
            // one to one into adapters.
            val list = listOf(
                RightFundingHubEntry(
                    R.string.green_coach_eco_loan_title,
                    RightFundingSource(
                        R.string.green_coach_eco_loan_title,
                        configuration.findModuleConfiguration()
                            .formatTechnicalParam(GreenCoachParams.ECO_LOAN_URL_KEY),
                        label = "coachgreen_application_clickevent_coachgreen_logement_financementadapte_ecopret",
                    ),
                ),
                RightFundingHubEntry(
                    R.string.green_coach_energy_renovation_title,
                    RightFundingSource(
                        R.string.green_coach_energy_renovation_title,
                        configuration.findModuleConfiguration()
                            .formatTechnicalParam(GreenCoachParams.ENERGY_RENOVATION_URL_KEY),
                        label = "coachgreen_application_clickevent_coachgreen_logement_financementadapte_pretrenov",
                    ),
                ),
            )

            setState(RightFundingHubResult(list))

            // The page-load tag is sent only after the state has been set.
            tagManager.tag("coachgreen_application_Pageload_coachgreen_logement_financementadapte")
        }
    }
}
