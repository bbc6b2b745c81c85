/*
 * Presenter for the simulations screen. On each resume it hides content, sends a page-load tag
 * and, when a tracking id is present, fetches simulations for the bank and tracking ids. It keeps
 * only insurance simulations, groups them into header-and-item entries in a fixed section order
 * and passes them to the view. An empty result or an error shows a dedicated state instead. Clicks
 * on new or existing simulations navigate and send analytics tags.
 */
package fr.lantabex.pulsar.insurancesblue.ui.simulations

import fr.lantabex.pulsar.insurancesblue.R
import fr.lantabex.pulsar.insurancesblue.configuration.InsurancesBlueFeatures
import fr.lantabex.pulsar.insurancesblue.domain.model.SimulationEntity
import fr.lantabex.pulsar.insurancesblue.domain.usecase.InsurancesUseCase
import fr.lantabex.pulsar.insurancesblue.ui.simulations.adapters.SimulationEntry
import fr.lantabex.pulsar.insurancesblue.ui.simulations.adapters.SimulationHeaderEntry
import fr.lantabex.pulsar.insurancesblue.ui.simulations.adapters.SimulationItemEntry
import fr.lantabex.pulsar.insurancessdk.domain.model.PegaTypeEnum
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.date.DateFormatter
import fr.lantabex.pulsar.sdk.utils.date.parseDate
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider

internal class InsurancesBlueSimulationsPresenter(
    scheduler: SchedulerProvider,
    private val useCase: InsurancesUseCase,
    private val configuration: PulsarConfiguration,
    private val tagManager: TagManager
) : AbstractPresenter<InsurancesBlueSimulationsContract.View>(scheduler),
    InsurancesBlueSimulationsContract.Presenter {

    /**
     * Both lists are assigned only by a successful, non-empty load, and reading them earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var simulationsEntity: List<SimulationEntity>
    lateinit var simulationsEntry: MutableList<SimulationEntry>

    // Adds a header followed by the matching simulations, newest first, when at least one simulation matches the filter.
    private fun addSimulations(filter: List<PegaTypeEnum>, headerStringResId: Int, pictoResId: Int) {
        // The loop only detects whether any simulation matches; the first match builds the whole
        // section and then returns.
        for (simulation in simulationsEntity) {
            if (filter.contains(simulation.pegaTypeEnum)) {
                simulationsEntry.add(SimulationHeaderEntry(headerStringResId))
                simulationsEntity.filter {
                    filter.contains(it.pegaTypeEnum)
                }.sortedByDescending {
                    // A null key sorts after all dated simulations in descending order.
                    it.simulationDateCreation?.parseDate(DateFormatter.dashDate)
                }.forEach {
                    simulationsEntry.add(SimulationItemEntry(
                        picto = pictoResId,
                        simulationLabel = it.simulationLabel.orEmpty(),
                        detail = "${it.simulationScenarioLabel.orEmpty()}\n${it.simulationDateCreation.orEmpty()}",
                        productType = it.pegaTypeEnum.code,
                        propositionId = it.simulationPropositionId.orEmpty()
                    ))
                }
                return
            }
        }
    }

    private fun loadSimulations() {
        useCase.fetchSimulations(
                configuration.userParameters.bankId,
                configuration.userParameters.trackingId
            ).handleSubscription(
            onSuccess = {
                val simulations = it.filter { simulationEntity ->
                    simulationEntity.isSimulationInsurance
                }
                if (simulations.isNotEmpty()) {
                    simulationsEntity = simulations
                    // The list is rebuilt on every successful load, so repeated resumes do not
                    // append duplicate sections.
                    simulationsEntry = mutableListOf()
                    // Call order sets section order. Types outside these four filters are never
                    // shown, and HOUSE and HOUSE_OTHER share one section.
                    addSimulations(listOf(PegaTypeEnum.CAR), R.string.insurances_blue_simulations_car_title, R.drawable.insurances_blue_ic_car_simu)
                    addSimulations(listOf(PegaTypeEnum.MOTORCYCLE), R.string.insurances_blue_simulations_motorbike_title, R.drawable.insurances_blue_ic_moto_simu)
                    addSimulations(listOf(PegaTypeEnum.HOUSE, PegaTypeEnum.HOUSE_OTHER), R.string.insurances_blue_simulations_occupier_title, R.drawable.insurances_blue_ic_home_simu)
                    addSimulations(listOf(PegaTypeEnum.OTHER), R.string.insurances_blue_simulations_other_title, R.drawable.insurances_blue_ic_other_simu)

                    view.displaySimulations(simulationsEntry)
                } else {
                    // Reached when no fetched simulation is an insurance simulation; the feature
                    // flag is forwarded to the view.
                    view.displayNoSimulations(configuration.isFeatureEnabled(
                        InsurancesBlueFeatures.DISPLAY_SIMULATION
                    ))
                }
            },
            onError = {
                view.showGenericError(it)
            }
        )
    }

    override fun onNewSimulationClicked() {
        view.navigateToSubscription()
        tagManager.tag("gestiondecontrat_application_Clickevent_gestioncontrat_assurancessimulation_simulationnouvelleassurance")
    }

    override fun onScreenResumed() {
        // Content is hidden before loading so earlier results are not shown while fetching.
        view.hideAllContent()
        tagManager.tag("gestiondecontrat_application_Pageload_gestioncontrat_assurancessimulation")
        // Without a tracking id no fetch is made, and the not-eligible message is shown instead of
        // the list.
        if (!configuration.userParameters.trackingId.isNullOrEmpty()) {
            loadSimulations()
        } else {
            view.displayNotEligibleMessage()
        }
    }

    override fun onOpenSimulation(simulationItemEntry: SimulationItemEntry) {
        view.openSimulationDetail(simulationItemEntry)
        // The product type code is attached to the tag under the key produits.gamme.
        tagManager.tag(
            "gestiondecontrat_application_Clickevent_gestioncontrat_assurancessimulation_reprisesimulation",
            "produits.gamme" to simulationItemEntry.productType
        )
    }
}
