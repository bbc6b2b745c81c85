/*
 * Shows the accounts that can be picked for the transfer and returns to the caller once one is
 * tapped. The view model's states drive the screen: Loading brings up the loader and hides the
 * content, and Result fills the list, then hides the loader and reveals the content. Every row is
 * wrapped in a DebitAccountListAdapter whose click callback goes to onAccountClicked. That method
 * hands the id to the view model, sets RESULT_OK and closes the screen.
 */
package fr.lantabex.pulsar.transfer.ui.epiaccounteligibilitylist

import android.app.Activity
import android.os.Bundle
import android.view.View
import fr.lantabex.pulsar.sdk.ui.mvi.MviActivity
import fr.lantabex.pulsar.transfer.R
import fr.lantabex.pulsar.transfer.databinding.TransferPtopAccountEligibleListBinding
import fr.lantabex.pulsar.transfer.ui.common.accountdebitlist.DebitAccountListAdapter
import fr.lantabex.pulsar.transfer.ui.epiaccounteligibilitylist.adapters.EpiAccountEligibilityListState
import fr.lantabex.pulsar.transfer.ui.ptopaccounteligiblelist.row.TransferPtoPAccountEligibleListRow
import fr.lantabex.pulsar.ui.recyclerview.SmoothLayoutManager
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class EpiAccountEligibilityListActivity : MviActivity() {
    /**
     * LazyThreadSafetyMode.NONE skips locking, so the binding must only be touched from the main
     * thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        TransferPtopAccountEligibleListBinding.inflate(layoutInflater)
    }

    private val viewModel: EpiAccountEligibilityListViewModel by viewModel()

    /**
     * The single adapter instance is attached to the RecyclerView once and then refilled through
     * updateItems on each Result.
     */
    private val adapter = GenericRecyclerViewAdapter<Any>()

    private fun showLoader() {
        binding.transferContentReady.visibility = View.GONE
        binding.transferLoader.showLoadRes(R.string.s1)
    }

    private fun onAccountClicked(account: String) {
        viewModel.onAccountClicked(account)
        // The launching intent is sent back unchanged, so the caller only learns that a choice was
        // made, not which account.
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    fun displayAccountDebitList(
        accounts: List<TransferPtoPAccountEligibleListRow.AccountDebit>
    ) {
        adapter.updateItems(
            accounts.map {
                // The inner `it` is the callback's own argument, a String, and not the row being
                // mapped.
                DebitAccountListAdapter(it) { onAccountClicked(it) }
            }
        )

        // The content is revealed once the loader has been hidden
        binding.transferLoader.hide {
            binding.transferContentReady.visibility = View.VISIBLE
        }
    }

    override fun onCreateComplete(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        initNavigationBar(true)
        binding.recyclerViewAccountDebitList.layoutManager = SmoothLayoutManager(this)
        binding.recyclerViewAccountDebitList.adapter = adapter
        observeStates(viewModel) {
            // Rows other than AccountDebit are dropped, and an empty result still hides the loader
            // and shows the empty content.
            when (it) {
                is EpiAccountEligibilityListState.Result -> displayAccountDebitList(it.entries.filterIsInstance<TransferPtoPAccountEligibleListRow.AccountDebit>())
                is EpiAccountEligibilityListState.Loading -> showLoader()
            }
        }
        // Called after observeStates so that the initial Loading state and the later Result are
        // both rendered.
        viewModel.start()
    }
}
