/*
 * Fragment side of the contracts screen; its presenter is injected by Koin and is told on every
 * resume so it can refresh. hideContent hides both the list and the empty state and starts a
 * shimmer, and displayInsurances or displayNoInsurances pass their work to the shimmer's stop
 * before revealing one of them. Row and button clicks go back to the presenter, which picks one of
 * the open methods. Several of those methods cast the host to InsurancesBlueHubActivity to get its
 * result launcher, so they throw ClassCastException under any other host.
 */
package fr.lantabex.pulsar.insurancesblue.ui.contracts

import androidx.core.view.isVisible
import fr.lantabex.pulsar.insurancesblue.R
import fr.lantabex.pulsar.insurancesblue.databinding.InsurancesContractsFragmentBinding
import fr.lantabex.pulsar.insurancesblue.ui.contracts.adapters.InsuranceButtonAdapter
import fr.lantabex.pulsar.insurancesblue.ui.contracts.adapters.InsuranceButtonEntry
import fr.lantabex.pulsar.insurancesblue.ui.contracts.adapters.InsuranceEntry
import fr.lantabex.pulsar.insurancesblue.ui.contracts.adapters.InsuranceHeaderAdapter
import fr.lantabex.pulsar.insurancesblue.ui.contracts.adapters.InsuranceHeaderEntry
import fr.lantabex.pulsar.insurancesblue.ui.contracts.adapters.InsuranceItemAdapter
import fr.lantabex.pulsar.insurancesblue.ui.contracts.adapters.InsuranceItemEntry
import fr.lantabex.pulsar.insurancesblue.ui.hub.InsurancesBlueHubActivity
import fr.lantabex.pulsar.insurancessdk.configuration.startInsuranceDetail
import fr.lantabex.pulsar.sdk.ui.MvpFragment
import fr.lantabex.pulsar.sdk.ui.controller.navigation.openInsurances
import fr.lantabex.pulsar.sdk.ui.controller.navigation.openInsurancesModal
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationParameters
import fr.lantabex.pulsar.sdk.ui.utils.delegate.createViewBindingDelegate
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter
import fr.lantabex.pulsar.ui.utils.animateCardElevation
import org.koin.android.ext.android.inject

class InsurancesBlueContractsFragment :
    MvpFragment<InsurancesBlueContractsContract.View, InsurancesBlueContractsContract.Presenter>(R.layout.insurances_contracts_fragment),
    InsurancesBlueContractsContract.View {

    override val presenter: InsurancesBlueContractsContract.Presenter by inject()

    private val binding by createViewBindingDelegate(InsurancesContractsFragmentBinding::bind)

    companion object {

        fun newInstance() = InsurancesBlueContractsFragment()
    }

    /**
     * Only the services and sinisters keys are routed; a button entry carrying any other key makes
     * error() throw IllegalStateException.
     */
    private fun openAction(insuranceButtonEntry: InsuranceButtonEntry) {
        when (insuranceButtonEntry.navigationKey) {
            NavigationKey.INSURANCES_SERVICES -> presenter.onServicesClicked()
            NavigationKey.INSURANCES_SINISTERS -> presenter.onSinistersClicked()
            else -> error("Unknown NavigationKey")
        }
    }

    /**
     * Opened as a modal for a result, using the hub activity's launcher so the result comes back
     * to that host.
     */
    override fun openSubscriptionInsurance() {
        pulsarConfiguration.navigateToForResult(
            activity = requireActivity(),
            key = NavigationKey.SUBSCRIPTION_INSURANCE,
            launcher = (requireActivity() as InsurancesBlueHubActivity).getResultLauncher(),
            navigationParameters = NavigationParameters(isModal = true),
        )
    }

    override fun openInsuranceDetail(
        insuranceItemEntry: InsuranceItemEntry,
        navigationKey: NavigationKey
    ) {
        requireActivity().openInsurancesModal(
            configuration = pulsarConfiguration,
            productTypeCode = insuranceItemEntry.productTypeCode,
            contractId = insuranceItemEntry.contractId,
            navigationKey = navigationKey
        )
    }

    override fun openServices() {
        pulsarConfiguration.navigateTo(
            activity = requireActivity(),
            key = NavigationKey.INSURANCES_SERVICES
        )
    }

    /**
     * Hides the list and the empty state and starts the shimmer in their place.
     */
    override fun hideContent() = with(binding) {
        recyclerView.isVisible = false
        noContent.root.isVisible = false
        shimmering.shimmeringLayout.startShimmer()
    }

    /**
     * Unlike openInsuranceDetail, this passes the formatted contract id and registers the hub
     * activity's result launcher.
     */
    override fun openConsultPega(insuranceItemEntry: InsuranceItemEntry) {
        requireActivity().openInsurances(
            configuration = pulsarConfiguration,
            productTypeCode = insuranceItemEntry.productTypeCode,
            contractId = insuranceItemEntry.contractIdFormatted,
            navigationKey = NavigationKey.INSURANCES_CONSULT_PEGA,
            launcher = (requireActivity() as InsurancesBlueHubActivity).getResultLauncher()
        )
    }

    /**
     * The when has no else branch, so it compiles only because these three type checks cover every
     * subtype of InsuranceEntry; each entry maps to the adapter for its subtype, and list order is
     * kept.
     */
    override fun displayInsurances(insurances: List<InsuranceEntry>) {
        // The list is built and revealed inside the block given to stop, the counterpart of the
        // shimmer that hideContent started.
        binding.shimmering.shimmeringLayout.stop {
            val insurancesAdapter = insurances.map { insuranceEntry ->
                when (insuranceEntry) {
                    is InsuranceButtonEntry -> InsuranceButtonAdapter(insuranceEntry) {
                        openAction(it)
                    }

                    is InsuranceHeaderEntry -> InsuranceHeaderAdapter(insuranceEntry)

                    is InsuranceItemEntry -> InsuranceItemAdapter(insuranceEntry) {
                        presenter.onInsuranceClicked(it)
                    }
                }
            }
            with(binding.recyclerView) {
                // A new adapter is set on every call, so the whole list is replaced rather than
                // updated in place.
                adapter = GenericRecyclerViewAdapter<InsuranceEntry>(insurancesAdapter)
                isVisible = true
            }
        }
    }

    /**
     * Runs on the first display and on every return to the foreground, so the presenter is
     * notified each time.
     */
    override fun onResume() {
        super.onResume()
        presenter.onViewResumed()
    }

    override fun displayNoInsurances(displaySimulation: Boolean) {
        binding.shimmering.shimmeringLayout.stop {
            with(binding.noContent) {
                dock.animateCardElevation(scrollView)
                root.isVisible = true
                detail.isVisible = displaySimulation
                dock.isVisible = displaySimulation
                // The listener is set only when the action is shown, and a listener set by an
                // earlier call is not removed when a later call passes false.
                if (displaySimulation) {
                    button.setOnClickListener { presenter.onNoContentActionClicked() }
                }
            }
        }
    }

    /**
     * The as? cast yields null when the fragment is detached or hosted elsewhere, so this silently
     * does nothing instead of throwing like the requireActivity() callers.
     */
    override fun selectSimulationsTabIfNeeded() {
        (activity as? InsurancesBlueHubActivity)?.selectSimulationsTabIfNeeded()
    }

    override fun openContract(contractId: String, picto: Int) {
        // Needs an attached fragment, because requireActivity() throws IllegalStateException
        // otherwise.
        startInsuranceDetail(requireActivity(), contractId, picto)
    }
}
