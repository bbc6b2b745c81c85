/*
 * Shows a paged list of transactions for one account and entity code. The newInstance factory
 * stores both values as arguments, and they are read lazily when the Koin view model is first
 * built. onViewCreated sets up the adapter and header decoration, links next-page loading to the
 * view model, observes states, and then asks for the first page. On InitialLoading the list is
 * hidden and a shimmer runs. On Content the loader row is handled, then each CurrencyDetailsRow is
 * mapped to an item adapter and the whole list is handed over once the shimmer stops.
 */
package fr.lantabex.pulsar.accounts.ui.product.currency

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.databinding.TransactionHistoryBinding
import fr.lantabex.pulsar.accounts.ui.product.history.adapter.TransactionDateHeaderAdapter
import fr.lantabex.pulsar.accounts.ui.product.history.adapter.TransactionNoItemAdapter
import fr.lantabex.pulsar.accounts.ui.product.history.adapter.TransactionTransactionLightAdapter
import fr.lantabex.pulsar.sdk.ui.mvi.GenericError
import fr.lantabex.pulsar.sdk.ui.mvi.MviFragment
import fr.lantabex.pulsar.sdk.ui.utils.delegate.createViewBindingDelegate
import fr.lantabex.pulsar.ui.adapters.PaginationLoaderItemAdapter
import fr.lantabex.pulsar.ui.adapters.UnavailableMessageAdapter
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.StickyGenericAdapter
import fr.lantabex.pulsar.ui.utils.showSingleResButtonDialog
import fr.lantabex.pulsar.ui.widget.StickyHeaderItemDecoration
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class TransactionCurrencyFragment : MviFragment(R.layout.transaction_history) {

    /**
     * Assigned in onViewCreated before states are observed, so any use before that throws.
     */
    private lateinit var transactionsAdapter: StickyGenericAdapter<Any>

    private val binding by createViewBindingDelegate(TransactionHistoryBinding::bind)

    /**
     * Read on first access, which happens when the view model is first created; a missing key
     * throws IllegalStateException at that point.
     */
    private val accountId: String by lazy {
        requireStringArgument("EXTRA_ACCOUNT_ID")
    }
    private val entityCode: String by lazy {
        requireStringArgument("EXTRA_ENTITY_CODE")
    }

    /**
     * The lambda supplies accountId then entityCode in that order, and evaluating it forces both
     * lazy arguments.
     */
    private val viewModel by viewModel<TransactionCurrencyViewModel> {
        parametersOf(
            accountId, entityCode,
        )
    }

    // Reads a String argument, failing when it is absent
    @Suppress("DEPRECATION")
    private fun requireStringArgument(key: String): String {
        val args = arguments
        // When there is no arguments bundle, value stays null and the call ends in the exception
        // at the return.
        val value = if (args != null) {
            if (Build.VERSION.SDK_INT >= 33) {
                args.getParcelable(key, String::class.java)
            } else {
                // The safe cast treats a value of any other type as missing.
                args.get(key) as? String
            }
        } else {
            null
        }
        return value ?: throw IllegalStateException("Missing intent parameter for key: $key")
    }

    override fun showGenericError(error: GenericError) {
        requireContext().showSingleResButtonDialog(R.string.generic_error_message).show()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewTypes = listOf(R.layout.transaction_date_header)
        transactionsAdapter = StickyGenericAdapter<Any>(viewTypes)
        binding.recyclerView.apply {
            setHasFixedSize(false)
            adapter = transactionsAdapter
            // The decoration is given the same adapter instance that backs the list.
            addItemDecoration(
                StickyHeaderItemDecoration(transactionsAdapter),
            )
            // Reaching the end of the list triggers the same loadPage call used for the first
            // load.
            onLoadNextPage = { viewModel.loadPage() }
        }

        // This when has no else branch, so any other state is ignored.
        observeStates(viewModel) { state ->
            when {
                state == TransactionCurrencyState.InitialLoading -> {
                    binding.recyclerView.isVisible = false
                    binding.shimmerBinding.root.startShimmer()
                }

                state is TransactionCurrencyState.Content -> {
                    // On every Content state, either one loader item is appended or the first item
                    // is removed, and only then is the full list replaced.
                    if (state.showPaginationLoader) {
                        addPaginationLoader()
                    } else {
                        removeFirstRow()
                    }
                    displayTransactions(state.items)
                }
            }
        }
        // The first page is requested only after the observer is registered.
        viewModel.loadPage()
    }

    private fun displayTransactions(transactions: List<CurrencyDetailsRow>) {
        with(binding) {
            // The list is shown and filled inside the stop callback, so rows appear only after the
            // shimmer has stopped.
            shimmerBinding.root.stop {
                recyclerView.isVisible = true
                updateTransactions(transactions)
            }
        }
    }

    /**
     * This when is used as an expression, so it must cover every row kind; a new row type needs
     * its own branch here.
     */
    private fun createItemAdapter(row: CurrencyDetailsRow): ItemAdapter<*> =
        when (row) {
            CurrencyDetailsRow.PaginationLoader -> {
                PaginationLoaderItemAdapter(CurrencyDetailsRow.PaginationLoader)
            }

            is CurrencyDetailsRow.DateHeader -> {
                TransactionDateHeaderAdapter(row)
            }

            is CurrencyDetailsRow.TransactionLight -> {
                TransactionTransactionLightAdapter(row)
            }

            CurrencyDetailsRow.Error -> {
                UnavailableMessageAdapter(row)
            }

            CurrencyDetailsRow.NoTransaction -> {
                TransactionNoItemAdapter(row)
            }
        }

    private fun removeFirstRow() {
        transactionsAdapter.removeFirstItem()
    }

    private fun addPaginationLoader() {
        transactionsAdapter.addItem(createItemAdapter(CurrencyDetailsRow.PaginationLoader))
    }

    private fun updateTransactions(transactions: List<CurrencyDetailsRow>) {
        // Every Content state rebuilds an adapter for each row and passes the complete list to
        // updateItems.
        val rows = transactions.map(::createItemAdapter)
        transactionsAdapter.updateItems(rows)
    }

    companion object {
        /**
         * These keys must match the ones requireStringArgument reads, or the lazy properties
         * throw.
         */
        fun newInstance(accountId: String, entityCode: String) =
            TransactionCurrencyFragment().apply {
                arguments = bundleOf(
                    "EXTRA_ACCOUNT_ID" to accountId,
                    "EXTRA_ENTITY_CODE" to entityCode,
                )
            }
    }
}
