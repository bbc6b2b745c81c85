/*
 * Renders the simulations screen as the view of a presenter resolved through Koin, forwarding
 * resume and click events to it and showing whichever state it picks. Each of the three display
 * methods stops the shimmer loading placeholder and shows its own section inside the stop
 * callback. hideAllContent hides every section and restarts the shimmer, so a reload passes back
 * through the loading state. Opening a detail and starting a subscription both go through the
 * pulsar configuration navigation and the hub activity's result launcher.
 */
package fr.lantabex.pulsar.insurancesblue.ui.simulations

import android.view.View
import fr.lantabex.pulsar.insurancesblue.R
import fr.lantabex.pulsar.insurancesblue.databinding.InsurancesSimulationsFragmentBinding
import fr.lantabex.pulsar.insurancesblue.ui.hub.InsurancesBlueHubActivity
import fr.lantabex.pulsar.insurancesblue.ui.simulations.adapters.SimulationEntry
import fr.lantabex.pulsar.insurancesblue.ui.simulations.adapters.SimulationHeaderAdapter
import fr.lantabex.pulsar.insurancesblue.ui.simulations.adapters.SimulationHeaderEntry
import fr.lantabex.pulsar.insurancesblue.ui.simulations.adapters.SimulationItemAdapter
import fr.lantabex.pulsar.insurancesblue.ui.simulations.adapters.SimulationItemEntry
import fr.lantabex.pulsar.sdk.ui.MvpFragment
import fr.lantabex.pulsar.sdk.ui.controller.navigation.openInsurances
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationParameters
import fr.lantabex.pulsar.sdk.ui.utils.delegate.createViewBindingDelegate
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter
import fr.lantabex.pulsar.ui.utils.animateCardElevation
import org.koin.android.ext.android.inject

class InsurancesBlueSimulationsFragment : MvpFragment<InsurancesBlueSimulationsContract.View, InsurancesBlueSimulationsContract.Presenter>(
    R.layout.insurances_simulations_fragment
), InsurancesBlueSimulationsContract.View {

    companion object {
        fun newInstance() = InsurancesBlueSimulationsFragment()
    }

    /**
     * Resolved lazily from Koin on first access.
     */
    override val presenter: InsurancesBlueSimulationsContract.Presenter by inject()
    private val binding by createViewBindingDelegate(InsurancesSimulationsFragmentBinding::bind)

    override fun openSimulationDetail(simulationItemEntry: SimulationItemEntry) {
        // The cast below requires the hosting activity to be InsurancesBlueHubActivity. Its result
        // launcher receives the outcome of the consult screen opened for this entry's product type
        // and proposition id.
        requireActivity().openInsurances(
            pulsarConfiguration,
            false,
            simulationItemEntry.productType,
            simulationItemEntry.propositionId,
            null,
            NavigationKey.INSURANCES_SIMULATIONS_CONSULT,
            (requireActivity() as InsurancesBlueHubActivity).getResultLauncher()
        )
    }

    override fun displayNotEligibleMessage() {
        // The message is shown only inside the stop callback, which ties it to the end of the
        // loading placeholder.
        binding.shimmering.shimmeringLayout.stop {
            binding.cannotSubscribe.root.visibility = View.VISIBLE
            binding.cannotSubscribe.noEligibleButton.setOnClickListener {
                pulsarConfiguration.navigateTo(
                    requireActivity(),
                    NavigationKey.CONTACT_AGENCY_DETAIL
                )
            }
        }
    }

    override fun navigateToSubscription() {
        // Uses the same hub activity result launcher as the detail screen, so the same hosting
        // requirement applies.
        pulsarConfiguration.navigateToForResult(
            requireActivity(),
            NavigationKey.SUBSCRIPTION_INSURANCE,
            (requireActivity() as InsurancesBlueHubActivity).getResultLauncher(),
            NavigationParameters(0, true)
        )
    }

    override fun displaySimulations(simulations: List<SimulationEntry>) {
        binding.shimmering.shimmeringLayout.stop {
            // Maps each entry by its subtype while keeping list order: headers become header
            // adapters, and items become item adapters wired to onOpenSimulation, so a tap goes
            // back through the presenter. For example, [header, item, item] gives three adapters
            // in that order.
            val adapters = simulations.map { entry ->
                when (entry) {
                    is SimulationHeaderEntry -> SimulationHeaderAdapter(entry)
                    is SimulationItemEntry -> SimulationItemAdapter(entry, presenter::onOpenSimulation)
                }
            }
            binding.list.run {
                // A fresh adapter replaces the previous one on every call, so repeated calls
                // rebuild the list rather than update it.
                adapter = GenericRecyclerViewAdapter<SimulationEntry>(adapters)
                visibility = View.VISIBLE
            }

            binding.card.visibility = View.VISIBLE
            binding.card.animateCardElevation(binding.list)

            binding.subscribeAction.setOnClickListener {
                presenter.onNewSimulationClicked()
            }
            // Hides the empty-state section in case an earlier call showed it.
            binding.content.root.visibility = View.GONE
        }
    }

    override fun displayNoSimulations(displaySimulation: Boolean) {
        binding.shimmering.shimmeringLayout.stop {
            binding.content.run {
                dock.animateCardElevation(scrollView)
                root.visibility = View.VISIBLE
                bodyText.text = getString(R.string.insurances_simulations_empty_message)
                detail.visibility = View.GONE

                // When the flag is false, the dock is hidden and no click listener is attached.
                dock.visibility = if (displaySimulation) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

                if (displaySimulation) {
                    button.setOnClickListener {
                        presenter.onNewSimulationClicked()
                    }
                }
            }
        }
    }

    /**
     * Hiding all four sections means the next display call starts from only the placeholder.
     */
    override fun hideAllContent() {
        binding.run {
            list.visibility = View.GONE
            content.root.visibility = View.GONE
            cannotSubscribe.root.visibility = View.GONE
            card.visibility = View.GONE
            // Started rather than stopped, so no stop callback runs and nothing else is made
            // visible again.
            shimmering.shimmeringLayout.startShimmer()
        }

    }

    /**
     * Notifies the presenter on every resume, including after returning from the detail or
     * subscription screens opened here.
     */
    override fun onResume() {
        super.onResume()
        presenter.onScreenResumed()
    }

}
