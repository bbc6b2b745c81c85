/*
 * Shows a transaction search screen. Typed queries go to AdvancedSearchViewModel, and its states
 * either rebuild one recycler list of hint, header, result and pagination-loader rows, or show a
 * no-result or error view. The view model is built from a SearchTransactionInput read from the
 * launching intent, which falls back to Synthesis when absent. View model effects open the
 * transaction carousel, the global card payment screen or an info dialog. The filter icon launches
 * TransactionFilterActivity with parameters taken from the input and feature flags, and
 * viewModel.start() runs on every resume.
 */
package fr.lantabex.pulsar.accounts.ui.search.advanced

import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.appcompat.widget.SearchView
import androidx.core.view.isVisible
import fr.lantabex.pulsar.accounts.configuration.AccountsFeatures
import fr.lantabex.pulsar.accounts.databinding.SearchAdvancedActivityBinding
import fr.lantabex.pulsar.accounts.domain.usecase.TransactionFilterUseCase
import fr.lantabex.pulsar.accounts.ui.controller.AccountNavigationHelper
import fr.lantabex.pulsar.accounts.ui.product.globaloperation.GlobalCardPaymentInput
import fr.lantabex.pulsar.accounts.ui.product.history.filter.FilterParameters
import fr.lantabex.pulsar.accounts.ui.product.history.filter.TransactionFilterActivity
import fr.lantabex.pulsar.accounts.ui.search.SearchTransactionInput
import fr.lantabex.pulsar.accounts.ui.search.advanced.adapter.AdvancedSearchHintAdapter
import fr.lantabex.pulsar.accounts.ui.search.advanced.adapter.AdvancedSearchResultAdapter
import fr.lantabex.pulsar.accounts.ui.search.advanced.adapter.AdvancedSearchRow
import fr.lantabex.pulsar.accounts.ui.search.classic.adapter.SearchResultAdapter
import fr.lantabex.pulsar.accountssdk.ui.utils.showInfoDialog
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.ui.mvi.GenericError
import fr.lantabex.pulsar.sdk.ui.mvi.MviActivity
import fr.lantabex.pulsar.sdk.utils.extension.android.hideKeyboard
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.removeControlChars
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.toStringOrEmpty
import fr.lantabex.pulsar.sdk.utils.haptic.HapticView
import fr.lantabex.pulsar.ui.adapters.PaginationLoaderItemAdapter
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter
import fr.lantabex.pulsar.ui.utils.addClearAction
import fr.lantabex.pulsar.ui.utils.removeClearAction
import fr.lantabex.pulsar.ui.utils.showLoadingIcon
import kotlin.LazyThreadSafetyMode
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf

/**
 * The HapticView behaviour, including vibrateClick, is delegated to an instance resolved from the
 * global Koin context when the activity is constructed.
 */
class AdvancedSearchActivity : MviActivity(), HapticView by GlobalContext.get().get() {

    /**
     * Inflated once, so setContentView and every later view access share the same binding; NONE
     * skips locking because the binding is only touched from UI callbacks.
     */
    private val binding: SearchAdvancedActivityBinding by lazy(LazyThreadSafetyMode.NONE) {
        SearchAdvancedActivityBinding.inflate(layoutInflater)
    }

    /**
     * From API 33 the typed getParcelable is used; older versions use the untyped get with a safe
     * cast, so a missing or wrongly typed extra yields null and then Synthesis.
     */
    private val searchInput: SearchTransactionInput by lazy {
        val extras = intent?.extras
        val input = when {
            extras == null -> null
            Build.VERSION.SDK_INT >= 33 ->
                extras.getParcelable(EXTRA_SEARCH_TRANSACTION_INPUT, SearchTransactionInput::class.java)
            else -> extras.get(EXTRA_SEARCH_TRANSACTION_INPUT) as? SearchTransactionInput
        }
        input ?: SearchTransactionInput.Synthesis
    }

    /**
     * The lazily read searchInput is handed to the view model as its constructor parameter.
     */
    private val viewModel: AdvancedSearchViewModel by viewModel(
        parameters = {
            parametersOf(searchInput)
        }
    )

    /**
     * A single adapter whose whole item list is replaced on each Content state.
     */
    private val resultAdapter: GenericRecyclerViewAdapter<Any> = GenericRecyclerViewAdapter<Any>()

    /**
     * initContent must run first, because it sets the content view that the search view setup and
     * the state observers rely on.
     */
    override fun onCreateComplete(savedInstanceState: Bundle?) {
        initContent()
        setupSearchView()
        observeStates(viewModel) { state ->
            when (state) {
                is SearchState.Content -> manageContent(state)
                is SearchState.NoResult -> showNoResult(state)
            }
        }
        observeEffects(viewModel) { effect ->
            when (effect) {
                is SearchEffect.TransactionDetails -> openTransactionDetails(effect)
                is SearchEffect.GlobalTransactionDetails -> openGlobalCardPayment(effect.input)
                is SearchEffect.Unavailable -> showInfoDialog(this)
            }
        }
    }

    private fun initContent() {
        setContentView(binding.root)
        initNavigationBar(true, false)

        binding.recyclerView.apply {
            setHasFixedSize(false)
            adapter = resultAdapter
            // The list asks the view model for the next page itself.
            onLoadNextPage = { viewModel.loadNextPage() }
        }
        binding.iconImage.setOnClickListener { openFilter() }
    }

    private fun setupSearchView() {
        binding.searchView.apply {
            requestFocus()
            setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextChange(newText: String?): Boolean {
                    // Control characters are stripped. If that changed the text, the query is
                    // rewritten without submitting, which fires this callback again with the
                    // cleaned text. For example, "ab" followed by a newline becomes "ab", and only
                    // that second call reaches the view model.
                    val text = newText?.removeControlChars().toStringOrEmpty()
                    return if (text != newText) {
                        binding.searchView.setQuery(text, false)
                        true
                    } else {
                        viewModel.onSearchChanged(text)
                        binding.searchView.addClearAction()
                        true
                    }
                }

                // Submitting only hides the keyboard, since searching is already driven by text
                // changes; returning true marks the event as handled.
                override fun onQueryTextSubmit(query: String?): Boolean {
                    hideKeyboard()
                    return true
                }
            })
        }
    }

    private fun manageContent(state: SearchState.Content) {
        with(binding) {
            recyclerView.isVisible = true
            errorTitle.isVisible = false
            errorMessage.isVisible = false
            noResult.isVisible = false
            badge.isVisible = state.isFiltered
        }
        when {
            // While a search runs, the field shows a loading icon; otherwise the clear action is
            // removed and added again to restore it.
            state.isSearchOnGoing -> {
                binding.searchView.showLoadingIcon()
            }
            else -> {
                binding.searchView.removeClearAction()
                binding.searchView.addClearAction()
            }
        }

        // Each row type maps to its own item adapter. Result rows send taps to the view model and
        // flag taps to onTransactionFlagged.
        val rows = state.rows.map { row ->
            when (row) {
                is AdvancedSearchRow.Hint -> AdvancedSearchHintAdapter(row)
                is AdvancedSearchRow.Header -> SearchResultAdapter(row)
                is AdvancedSearchRow.Result -> AdvancedSearchResultAdapter(
                    model = row,
                    itemClickListener = viewModel::onTransactionClicked,
                    flagClickListener = ::onTransactionFlagged
                )
                is AdvancedSearchRow.LoadMore ->
                    PaginationLoaderItemAdapter(row)
            }
        }

        resultAdapter.replaceAllItems(rows)

        // For new content, the list jumps to the top and pagination resets, so paging restarts
        // from the first page. Otherwise, appended pages keep the current scroll position.
        if (state.isNewContent) {
            binding.recyclerView.scrollToPosition(0)
            binding.recyclerView.resetPagination()
        }
    }

    private fun showNoResult(state: SearchState.NoResult) {
        with (binding.searchView) {
            removeClearAction()
            addClearAction()
        }
        with(binding) {
            noResult.isVisible = true
            errorTitle.isVisible = false
            errorMessage.isVisible = false
            recyclerView.isVisible = false
            badge.isVisible = state.isFiltered
        }
    }

    /**
     * Unlike the other states, this leaves the filter badge as it was and does not add the clear
     * action back.
     */
    override fun showGenericError(state: GenericError) {
        with (binding.searchView) {
            removeClearAction()
        }
        with(binding) {
            recyclerView.isVisible = false
            noResult.isVisible = false
            errorTitle.isVisible = true
            errorMessage.isVisible = true
        }
    }

    /**
     * Expects the adapter to hold a Result row, since the cast fails otherwise.
     */
    private fun onTransactionFlagged(adapter: AdvancedSearchResultAdapter) {
        vibrateClick()
        val model = adapter.model as AdvancedSearchRow.Result

        // The view model is told first; the row is then swapped locally for a copy with isFlagged
        // inverted (false becomes true), matched by model equality, without waiting for a new
        // state.
        viewModel.onTransactionFlagged(model.transaction)

        resultAdapter.replaceItemsMatching(
            item = AdvancedSearchResultAdapter(
                model = AdvancedSearchRow.Result(
                    transaction = model.transaction.copy(
                        isFlagged = model.transaction.isFlagged.not()
                    ),
                    search = model.search
                ),
                itemClickListener = viewModel::onTransactionClicked,
                flagClickListener = ::onTransactionFlagged
            )
        ) { item ->
            item.model == model
        }
    }

    private fun openGlobalCardPayment(input: GlobalCardPaymentInput) {
        AccountNavigationHelper.openGlobalCardPayment(this, input)
    }

    private fun openTransactionDetails(details: SearchEffect.TransactionDetails) {
        AccountNavigationHelper.openSearchTransactionsCarousel(
            activity = this,
            transactionId = details.transactionId,
            alreadyLoadedCount = details.alreadyLoadedCount,
            transactionTotalCount = details.totalCount,
            source = details.source
        )
    }

    /**
     * isMultipleAccount is true only when the input is Synthesis; the other flags come from
     * feature configuration and the input itself.
     */
    private fun openFilter() {
        val filterParameters = FilterParameters(
            isAdvancedSearch = pulsarConfiguration.isFeatureEnabled(AccountsFeatures.ADVANCED_SEARCH),
            shouldSuggestTags = pulsarConfiguration.isFeatureEnabled(AccountsFeatures.TRANSACTION_FILTER_TAG),
            isMultipleAccount = searchInput == SearchTransactionInput.Synthesis,
            isProAccount = searchInput.isProAccount,
            isCardRelated = searchInput.isCardInput
        )

        val intent = Intent(this, TransactionFilterActivity::class.java)
        // The filter screen reads its parameters under this literal key.
        intent.putExtra("EXTRA_FILTER_PARAMETERS", filterParameters)
        startActivity(intent, null)
    }

    /**
     * Handle back press to reset the transaction filter
     */
    public override fun handleBackPressed() {
        // Only for the Synthesis input is the shared transaction filter reset on back, so it does
        // not carry over to the next search.
        if (searchInput is SearchTransactionInput.Synthesis) {
            get<TransactionFilterUseCase>().resetFilter()
        }
        super.handleBackPressed()
    }

    /**
     * Start runs on every resume, including after returning from the filter or detail screens.
     */
    override fun onResume() {
        super.onResume()
        viewModel.start()
    }

    private companion object {
        /**
         * Key under which the launching intent carries the SearchTransactionInput.
         */
        const val EXTRA_SEARCH_TRANSACTION_INPUT = "EXTRA_SEARCH_TRANSACTION_INPUT"
    }
}
