/*
 * Shows the synthesis customization screen as a list whose rows come from view model state. The
 * view model emits a SynthesisCustomizeState, which is observed in onViewCreated; each of its
 * items is mapped to a row adapter and pushed into one shared GenericRecyclerViewAdapter. Row
 * callbacks open other screens through AccountNavigationHelper or pulsarConfiguration, show a
 * dialog, or call viewModel.reset(). The state is reloaded on each resume. The adapter belongs to
 * the fragment rather than the view, so it is attached in onViewCreated and detached in
 * onDestroyView.
 */
package fr.lantabex.pulsar.accounts.ui.synthesis.customize

import android.os.Bundle
import android.view.View
import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.databinding.SynthesisCustomizeFragmentBinding
import fr.lantabex.pulsar.accounts.domain.usecase.synthesis.InformationBanner
import fr.lantabex.pulsar.accounts.ui.controller.AccountNavigationHelper
import fr.lantabex.pulsar.accounts.ui.synthesis.account.adapter.InformationAdapter
import fr.lantabex.pulsar.accounts.ui.synthesis.customize.adapter.CustomizeAccountsItemAdapter
import fr.lantabex.pulsar.accounts.ui.synthesis.customize.adapter.CustomizeTabsItemAdapter
import fr.lantabex.pulsar.accounts.ui.synthesis.customize.adapter.SynthesisCustomizeItem
import fr.lantabex.pulsar.accounts.ui.synthesis.customize.adapter.TabActionsItemAdapter
import fr.lantabex.pulsar.accounts.ui.synthesis.customize.adapter.TabItemAdapter
import fr.lantabex.pulsar.sdk.ui.mvi.MviFragment
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey
import fr.lantabex.pulsar.sdk.ui.utils.delegate.createViewBindingDelegate
import fr.lantabex.pulsar.ui.recyclerview.addIncludedLayoutDivider
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter
import fr.lantabex.pulsar.ui.utils.showSingleResButtonDialog
import org.koin.android.ext.android.inject

class SynthesisCustomizeFragment : MviFragment(R.layout.synthesis_customize_fragment) {

    /**
     * Created once per fragment instance, so the same adapter is reused each time the view is
     * recreated.
     */
    private val adapter = GenericRecyclerViewAdapter<Any>()
    private val binding by createViewBindingDelegate(SynthesisCustomizeFragmentBinding::bind)
    private val viewModel: SynthesisCustomizeViewModel by inject()

    /**
     * Rebuilds the whole list on every state: each item becomes a new row adapter, and
     * replaceAllItems swaps out the full contents, so rows keep the order of the state's items.
     * The when has no else branch and is used as a value, so a new SynthesisCustomizeItem subtype
     * needs a branch here for this to compile.
     */
    private fun displayItems(items: List<SynthesisCustomizeItem>) {
        val customizeItems = items.map {
            when (it) {
                is SynthesisCustomizeItem.InformationItem -> InformationAdapter(
                    it,
                    ::onInformationAction,
                    ::onCloseInformation
                )
                is SynthesisCustomizeItem.CustomizeAccountsItem -> {
                    CustomizeAccountsItemAdapter(it) {
                        AccountNavigationHelper.openAggregationConfiguration(requireActivity())
                    }
                }
                is SynthesisCustomizeItem.CustomizeTabsItem -> CustomizeTabsItemAdapter(it)
                is SynthesisCustomizeItem.TabItem -> TabItemAdapter(it) { tab ->
                    AccountNavigationHelper.openCustomTabs(requireActivity(), tab)
                }
                is SynthesisCustomizeItem.TabActionsItem -> TabActionsItemAdapter(
                    it,
                    ::createCustomTab,
                    ::reorderCustomTabs
                )
            }
        }
        adapter.replaceAllItems(customizeItems)
    }

    /**
     * With enabled true, the custom tab screen opens with no tab argument, whereas TabItem rows
     * pass their own tab.
     */
    private fun createCustomTab(enabled: Boolean) {
        if (enabled) {
            AccountNavigationHelper.openCustomTabs(requireActivity())
        } else {
            // The tab limit is reached: track it and inform the user
            tagManager.tag("comptes_application_Pageload_personnalisation_maximumlisteatteint")
            showSingleResButtonDialog(
                requireContext(),
                R.string.synthesis_customize_max_tabs_reached
            )
                .show()
        }
    }

    /**
     * Only closing ACTIVATE_ADVANCED has an effect, which is resetting the view model; closing any
     * other banner does nothing here.
     */
    private fun onCloseInformation(information: InformationBanner) {
        when (information) {
            InformationBanner.ACTIVATE_ADVANCED -> viewModel.reset()
            else -> Unit
        }
    }

    /**
     * Only ACTIVATE_ADVANCED has an action, which navigates to the augmented synthesis account
     * settings; tapping any other banner does nothing.
     */
    private fun onInformationAction(information: InformationBanner) {
        when (information) {
            InformationBanner.ACTIVATE_ADVANCED ->
                pulsarConfiguration.navigateTo(
                    requireActivity(),
                    NavigationKey.SETTINGS_ACCOUNT_AUGMENTED_SYNTHESIS
                )
            else -> Unit
        }
    }

    private fun reorderCustomTabs() {
        AccountNavigationHelper.openCustomTabsReorder(requireActivity())
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume refreshes the list after the user returns from the screens
        // that the row callbacks open.
        viewModel.loadCustomizeState()
    }

    override fun onDestroyView() {
        // The adapter outlives the view, so it is detached from the old RecyclerView here.
        view?.let { SynthesisCustomizeFragmentBinding.bind(it).list.adapter = null }
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.list.apply {
            addIncludedLayoutDivider(R.layout.synthesis_customize_divider)
            // The qualifier is needed because inside apply a bare adapter would refer to the
            // RecyclerView's own property.
            adapter = this@SynthesisCustomizeFragment.adapter
        }

        // Any state that is not a SynthesisCustomizeState is ignored, so the list keeps its
        // previous rows.
        observeStates(viewModel) { state ->
            if (state is SynthesisCustomizeState) {
                displayItems(state.items)
            }
        }
    }

    companion object {

        /**
         * Takes no arguments and sets no Bundle; all content comes from the view model.
         */
        fun createFragment() = SynthesisCustomizeFragment()
    }
}
