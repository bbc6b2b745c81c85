/*
 * Shows a list of account and title rows from the view model's state and lets the user pick a
 * family and business type for each account row. The fragment reloads accounts on each resume and
 * renders every emitted state. It sends row selections and the continue tap back to the view
 * model.
 */
package fr.lantabex.pulsar.accounts.ui.aggregation.bank.choices.account.type

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.databinding.AggregationAccountTypeSelectionFragmentBinding
import fr.lantabex.pulsar.accounts.ui.aggregation.bank.choices.account.type.adapter.AggregationAccountTypeAccountAdapter
import fr.lantabex.pulsar.accounts.ui.aggregation.bank.choices.account.type.adapter.AggregationAccountTypeRow
import fr.lantabex.pulsar.accounts.ui.aggregation.bank.choices.account.type.adapter.AggregationAccountTypeTitleAdapter
import fr.lantabex.pulsar.sdk.ui.mvi.MviFragment
import fr.lantabex.pulsar.sdk.ui.utils.delegate.createViewBindingDelegate
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter
import fr.lantabex.pulsar.ui.utils.animateCardElevation
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class AggregationAccountTypeSelectionFragment : MviFragment(
    R.layout.v
) {
    private val viewModel: AggregationAccountTypeSelectionViewModel by viewModel()

    private val binding: AggregationAccountTypeSelectionFragmentBinding by createViewBindingDelegate(
        AggregationAccountTypeSelectionFragmentBinding::bind
    )

    private val adapter = GenericRecyclerViewAdapter<Any>()

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first, so coming back to this screen starts a fresh
        // load.
        viewModel.loadAccounts()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.adapter = adapter
        // With no animator, rebuilt rows swap in place on each state update instead of playing
        // change animations.
        binding.recyclerView.itemAnimator = null
        binding.dock.animateCardElevation(binding.recyclerView)
        binding.continueButton.setOnClickListener { viewModel.showFirstAssociateCard() }
        // Only states of this type are rendered; any other state passed to this lambda is ignored.
        observeStates(viewModel) { state ->
            if (state is AggregationAccountTypeSelectionState) {
                renderAccounts(state.rows)
                binding.continueButton.isEnabled = state.isValidationEnabled
                binding.warningMessage.isVisible = state.isWarningMessageDisplayed
            }
        }
    }

    private fun renderAccounts(accounts: List<AggregationAccountTypeRow>) {
        // Each Account row becomes an item wired to the view model's type lists and update
        // methods, while Title rows carry only the row itself.
        val items = accounts.map { account ->
            when (account) {
                is AggregationAccountTypeRow.Account -> AggregationAccountTypeAccountAdapter(
                    model = account,
                    activity = requireActivity(),
                    familyTypes = viewModel.familyTypes,
                    businessTypeCodes = viewModel.businessTypeEntries,
                    onFamilySelected = viewModel::updateFamilyType,
                    onBusinessTypeSelected = viewModel::updateBusinessType
                )
                is AggregationAccountTypeRow.Title -> AggregationAccountTypeTitleAdapter(account)
            }
        }
        // The whole item list is built fresh from the state rows and handed over on every render.
        adapter.updateItems(items)
    }

}
