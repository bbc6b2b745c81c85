/*
 * Declares both sides of the simulations screen's model-view-presenter pair. The presenter takes
 * screen events (resume, a new-simulation click, opening an item), and the view offers the display
 * and navigation outcomes it can choose from.
 */
package fr.lantabex.pulsar.insurancesblue.ui.simulations

import fr.lantabex.pulsar.insurancesblue.ui.simulations.adapters.SimulationEntry
import fr.lantabex.pulsar.insurancesblue.ui.simulations.adapters.SimulationItemEntry
import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView

interface InsurancesBlueSimulationsContract {

    interface View : BaseView<Presenter> {
        fun openSimulationDetail(simulationItemEntry: SimulationItemEntry)
        fun displayNotEligibleMessage()
        fun navigateToSubscription()
        fun displaySimulations(simulations: List<SimulationEntry>)
        /**
         * The flag decides whether the empty state also offers a way to start a new simulation.
         */
        fun displayNoSimulations(displaySimulation: Boolean)
        fun hideAllContent()
    }

    interface Presenter : BasePresenter<View> {
        fun onNewSimulationClicked()
        fun onScreenResumed()
        fun onOpenSimulation(simulationItemEntry: SimulationItemEntry)
    }

}
