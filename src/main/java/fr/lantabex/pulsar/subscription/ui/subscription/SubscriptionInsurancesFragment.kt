/*
 * Hosts the insurance subscription screen as the view side of an injected presenter. The presenter
 * drives it by calling the display and navigation methods. Item taps and the not-eligible button
 * are forwarded back to the presenter. Insurance screens are opened through a result launcher, so
 * a qualifying result returns to the presenter as an end-form message.
 */
package fr.lantabex.pulsar.subscription.ui.subscription

import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import fr.lantabex.pulsar.sdk.ui.MvpFragment
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey
import fr.lantabex.pulsar.sdk.ui.utils.delegate.createViewBindingDelegate
import fr.lantabex.pulsar.subscription.R
import fr.lantabex.pulsar.subscription.databinding.SubscriptionInsurancesFragmentBinding
import fr.lantabex.pulsar.subscription.ui.controller.getEndFormMessage
import fr.lantabex.pulsar.ui.recyclerview.addDefaultDivider
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import fr.lantabex.pulsar.ui.utils.showSingleTextDialog
import org.koin.android.ext.android.inject

class SubscriptionInsurancesFragment :
    MvpFragment<SubscriptionInsurancesContract.View, SubscriptionInsurancesContract.Presenter>(R.layout.subscription_insurances_fragment),
    SubscriptionInsurancesContract.View {

    companion object {
        fun newInstance(): SubscriptionInsurancesFragment {
            return SubscriptionInsurancesFragment()
        }
    }

    override val presenter: SubscriptionInsurancesContract.Presenter by inject()

    private val binding by createViewBindingDelegate(SubscriptionInsurancesFragmentBinding::bind)

    /**
     * The list adapter is created once with the fragment and is attached to the RecyclerView in
     * onViewCreated. Later calls to displayInsurances only swap its items.
     */
    private val adapter: GenericRecyclerViewAdapter<ItemAdapter<*>> = GenericRecyclerViewAdapter()
    /**
     * AndroidX requires result launchers to be registered before the fragment is created, which
     * this field initializer does. Only result code 155 is forwarded; any other result is ignored.
     */
    private val activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        // Result code sent back together with an end-form message
        if (result.resultCode == 155) {
            // If the result has no data or no message, the presenter gets an empty string instead
            // of null.
            presenter.onEndFormResult(result.data?.getEndFormMessage().orEmpty())
        }
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.adapter = adapter
        binding.recyclerView.addDefaultDivider()
    }

    override fun displayNotEligibleMessage() {
        with(binding) {
            // The not-eligible panel is shown and its button wired inside the block given to
            // progressBar.hide, not straight away.
            progressBar.hide {
                val noEligibleBinding = binding.noEligible
                noEligibleBinding.root.visibility = android.view.View.VISIBLE
                noEligibleBinding.noEligibleButton.setOnClickListener { presenter.onNotEligibleActionClick() }
            }
        }
    }

    override fun showMessage(message: String) {
        showSingleTextDialog(requireContext(), message).show()
    }

    override fun navigateToContactAgencyDetail() {
        pulsarConfiguration.navigateTo(requireActivity(), NavigationKey.CONTACT_AGENCY_DETAIL)
    }

    override fun navigateTo(navigationKey: NavigationKey) {
        // Goes through the result launcher so that the opened screen's result reaches
        // onEndFormResult.
        pulsarConfiguration.navigateToForResult(requireActivity(), navigationKey, activityLauncher)
    }

    override fun displayInsurances(items: List<SubscriptionInsurancesModel>) {
        // Replaces the whole list rather than merging it. Each model is wrapped in its own row
        // adapter, with taps routed to presenter.onItemClick.
        adapter.replaceAllItems(
            items.map { SubscriptionInsurancesAdapter(it, presenter::onItemClick) }
        )
    }
}
