/*
 * Lists EPI settings as switch and label rows built from the view model's Result state, and routes
 * what the user does. Switch toggles go back to viewModel.manageEpiSwitch, label taps map their
 * ActionType to a NavigationHelper screen, and a GoToEpiEnrollment effect opens enrollment. Both
 * observers are registered in onCreateComplete before viewModel.start() is called.
 */
package fr.lantabex.pulsar.transfer.ui.epiconfiguration

import android.os.Bundle
import fr.lantabex.pulsar.sdk.ui.mvi.MviActivity
import fr.lantabex.pulsar.transfer.R
import fr.lantabex.pulsar.transfer.databinding.TransferPtopConfigurationActivityBinding
import fr.lantabex.pulsar.transfer.ui.controller.NavigationHelper
import fr.lantabex.pulsar.transfer.ui.epiconfiguration.adapters.ActionType
import fr.lantabex.pulsar.transfer.ui.epiconfiguration.adapters.EpiConfigurationEntry
import fr.lantabex.pulsar.transfer.ui.epiconfiguration.adapters.EpiConfigurationState
import fr.lantabex.pulsar.transfer.ui.epiconfiguration.adapters.GoToEpiEnrollment
import fr.lantabex.pulsar.ui.adapters.LabelItemAdapter
import fr.lantabex.pulsar.ui.adapters.SwitchItemAdapter
import fr.lantabex.pulsar.ui.recyclerview.addDefaultDivider
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel

class EpiConfigurationActivity : MviActivity() {

    private val binding by lazy(LazyThreadSafetyMode.NONE) { TransferPtopConfigurationActivityBinding.inflate(layoutInflater) }
    private val viewModel: EpiConfigurationViewModel by viewModel()

    override fun onCreateComplete(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        initNavigationBar(true)
        binding.toolbar.setTitle(this.getString(R.string.epi_configuration_title))

        // Only Result states draw the list; any other state leaves the current adapter in place.
        observeStates(viewModel) { state ->
            when (state) {
                is EpiConfigurationState.Result -> renderEntries(state.entries)
                else -> Unit
            }
        }

        observeEffects(viewModel) { effect ->
            when (effect) {
                GoToEpiEnrollment -> openEnrollment()
            }
        }
        viewModel.start()
    }

    private fun openEnrollment() {
        NavigationHelper.openEpiEnrollment(this)
    }

    private fun renderEntries(epiConfigurationEntries: List<EpiConfigurationEntry>) {
        // Each Result replaces the adapter with a new one. For example, entries [SwitchItem,
        // LabelItem(GOTOCGU)] become [SwitchItemAdapter, LabelItemAdapter], and tapping the label
        // runs handleAction(GOTOCGU), which calls openEpiCgu.
        binding.transferPtoPConfigurationRecyclerView.adapter = GenericRecyclerViewAdapter<Any>(epiConfigurationEntries.map { epiConfigurationEntry ->
            when (epiConfigurationEntry) {
                is EpiConfigurationEntry.SwitchItem -> SwitchItemAdapter(
                    epiConfigurationEntry,
                    viewModel::manageEpiSwitch
                )

                is EpiConfigurationEntry.LabelItem -> LabelItemAdapter(epiConfigurationEntry) {
                    // The lambda captures this entry, so each row dispatches its own actionType.
                    handleAction(epiConfigurationEntry.actionType)
                }
            }
        })
        binding.transferPtoPConfigurationRecyclerView.addDefaultDivider()
    }

    private fun handleAction(actionType: ActionType) {
        // Only GOTOINFORMATIONS and GOTOCGU navigate; every other ActionType is ignored here.
        when (actionType) {
            ActionType.GOTOINFORMATIONS -> openInformations()
            ActionType.GOTOCGU -> openCgu()
            else -> Unit
        }
    }

    private fun openInformations() {
        // Passes false, whereas EpiConditionDetailActivity passes true when it opens the same
        // screen after approval.
        NavigationHelper.openEpiInformations(this, false)
    }

    private fun openCgu() {
        NavigationHelper.openEpiCgu(this, false)
    }
}
