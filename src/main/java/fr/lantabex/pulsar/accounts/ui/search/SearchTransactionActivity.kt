/*
 * Runs a transaction search screen for one account, whose id is read from the launching intent and
 * passed to the injected view model. The view model calls back through the view methods, which
 * switch the screen between a loader, an explanation panel, a no-result panel and a results list,
 * leaving at most one of the three panels visible. Text typed in the search field goes to the view
 * model, and result rows become adapter items whose clicks also go back to it. Paging is wired
 * only while transactions, not suggestions, are listed.
 */
package fr.lantabex.pulsar.accounts.ui.search

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.SearchView
import fr.lantabex.pulsar.accounts.ui.common.adapter.item.TransactionItem
import fr.lantabex.pulsar.sdk.ui.BaseMvpActivity
import fr.lantabex.pulsar.sdk.utils.extension.android.AndroidExtensions
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import unnamed.ActivityNavigation
import unnamed.ActivitySearchTransactionBinding
import unnamed.AdapterItem
import unnamed.AdapterItemDecoration
import unnamed.AlertInput
import unnamed.AlertSource
import unnamed.Alerts
import unnamed.FooterItem
import unnamed.HeaderItem
import unnamed.ItemModel
import unnamed.ItemsAdapter
import unnamed.R
import unnamed.SearchTransactionRow
import unnamed.SearchTransactionView
import unnamed.SearchTransactionViewModel
import unnamed.SectionItem
import unnamed.SuggestionItem

class SearchTransactionActivity : BaseMvpActivity<SearchTransactionView, SearchTransactionViewModel>(), SearchTransactionView {

    /**
     * NONE mode skips locking, since the binding is only touched on the main thread, including
     * inside the runOnUiThread blocks below.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivitySearchTransactionBinding.inflate(layoutInflater) }

    /**
     * readAccountId returns null when the extra is missing, and that null is passed as-is to the
     * injection parameters.
     */
    override val viewModel: SearchTransactionViewModel by inject { parametersOf(readAccountId()) }

    private val adapter by lazy {
        // One instance is shared by setupResultsList and every show method, so replaceItems and
        // updateItems all act on the same list.
        ItemsAdapter<Any>(listOf(R.layout.item_section), false)
    }

    override fun onCreateContent(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        setupToolbar(true, false)
        setupSearchView()
        setupResultsList()
    }

    override fun onResume() {
        super.onResume()
        viewModel.onViewResumed()
    }

    override fun goBack() {
        ActivityNavigation.goBack(this)
    }

    override fun resetResults() {
        runOnUiThread {
            adapter.replaceItems(emptyList())
            binding.searchResults.resetPagination()
        }
    }

    override fun showMessage(input: AlertInput) {
        Alerts.showInput(this, input)
    }

    override fun showExplanation() {
        runOnUiThread {
            // This block already runs on the UI thread, so the nested runOnUiThread in
            // resetResults runs at once, clearing rows and pagination before the list is hidden.
            resetResults()
            binding.noResult.root.visibility = View.GONE
            binding.searchResults.visibility = View.GONE
            binding.explanationView.root.visibility = View.VISIBLE
            binding.searchLoader.hide()
        }
    }

    override fun showItems(items: List<ItemModel>, areMore: Boolean) {
        binding.searchLoader.hideAndRun { showTransactions(items) }
    }

    override fun setSearchQuery(suggestion: String) {
        binding.searchView.setQuery(suggestion, false)
    }

    override fun showLoading() {
        runOnUiThread {
            binding.searchLoader.show()
            binding.noResult.root.visibility = View.GONE
            binding.explanationView.root.visibility = View.GONE
            binding.searchResults.visibility = View.GONE
        }
    }

    override fun showSuggestions(suggestions: List<SearchTransactionRow.SuggestionUIModel>) {
        binding.searchLoader.hideAndRun {
            adapter.updateItems(suggestions.map { it.toRow() })
            binding.noResult.root.visibility = View.GONE
            binding.explanationView.root.visibility = View.GONE
            binding.searchResults.visibility = View.VISIBLE
            // Suggestions are not paged, so reaching the end of the list does nothing until
            // showTransactions sets a real page loader again.
            binding.searchResults.onLoadNextPage = { /* NOT_USED */ }
        }
    }

    override fun showNoResult() {
        binding.searchLoader.hideAndRun {
            binding.noResult.root.visibility = View.VISIBLE
            binding.explanationView.root.visibility = View.GONE
            binding.searchResults.visibility = View.GONE
        }
    }

    override fun handleResult(requestCode: Int, resultCode: Int, purpose: Int, source: AlertSource) {
        Alerts.showAlert(this, requestCode, resultCode, purpose, source)
    }

    override fun onViewUpdated() {}

    private fun readAccountId() = intent.getStringExtra("EXTRA_ACCOUNT_ID")

    private fun setupSearchView() {
        binding.searchView.requestFocus()
        // The object implements both the AndroidX and the platform listener interfaces, which
        // share these two method signatures.
        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener,
            android.widget.SearchView.OnQueryTextListener {
            override fun onQueryTextChange(newText: String?): Boolean {
                // A cleared field can report null, which is sent as an empty string so the view
                // model always gets a non-null query.
                viewModel.onQueryTextChange(newText ?: "")
                return true
            }

            override fun onQueryTextSubmit(query: String?): Boolean {
                AndroidExtensions.hideKeyboard(this@SearchTransactionActivity)
                // Returning true marks the submit as handled; queries already go out on each text
                // change, so submit only closes the keyboard.
                return true
            }
        })
    }

    private fun setupResultsList() {
        with(binding.searchResults) {
            setHasFixedSize(false)
            adapter = this@SearchTransactionActivity.adapter
            addItemDecoration(AdapterItemDecoration(this@SearchTransactionActivity.adapter))
        }
    }

    // enleve le focus si l'user click ailleur
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // Focus is dropped only when a text field holds it and the touch lands outside appBar;
        // touches inside appBar keep the keyboard open.
        if (currentFocus is SearchView || currentFocus is EditText) {
            if (AndroidExtensions.isTouchOutside(binding.appBar, event)) {
                AndroidExtensions.hideKeyboard(this)
                currentFocus?.clearFocus()
            }
        }
        // The event is always passed on, so the touched view still receives it after focus is
        // cleared.
        return super.dispatchTouchEvent(event)
    }

    private fun showTransactions(transactions: List<ItemModel>) {
        // Items that are not SearchTransactionRow are dropped silently; for example a header, a
        // non-row item and two transaction rows give three adapter items.
        adapter.updateItems(transactions.filterIsInstance<SearchTransactionRow>().map { it.toRow() })
        binding.noResult.root.visibility = View.GONE
        binding.explanationView.root.visibility = View.GONE
        binding.searchResults.visibility = View.VISIBLE
        // Reaching the end of the list now asks the view model for the next page of results.
        binding.searchResults.onLoadNextPage = { viewModel.loadNextPage() }
    }

    /**
     * The when has no else branch, so a new row subtype needs a branch here to compile; suggestion
     * and transaction rows bind their clicks to view model callbacks, while section and footer
     * items get only the transaction.
     */
    private fun SearchTransactionRow.toRow(): AdapterItem<*> = when (this) {
        is SearchTransactionRow.HeaderUIModel -> HeaderItem(this)
        is SearchTransactionRow.SuggestionUIModel -> SuggestionItem(this, viewModel::onSuggestionClicked)
        is SearchTransactionRow.SectionUIModel -> SectionItem(transaction)
        is SearchTransactionRow.TransactionRowUIModel -> TransactionItem(transaction, viewModel::onTransactionClicked)
        is SearchTransactionRow.FooterUIModel -> FooterItem(transaction)
    }
}
