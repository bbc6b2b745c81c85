/*
 * Drives a transaction search screen: each text change in the search field goes to the presenter,
 * which calls back into this view to show a loader, suggestions, a minimum-length hint or paged
 * transaction rows. Every displayed state is rebuilt by mapping SearchTransactionRow values to
 * item adapters inside one sticky-header list adapter, which setupAdapter creates during
 * initContent2 and which every later callback then uses. The presenter is injected lazily with the
 * launch input read from the intent, so a missing extra fails on first presenter access. Flag taps
 * are sent to the presenter and also applied at once to the visible row.
 */
package fr.lantabex.pulsar.accounts.ui.search.classic

import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import android.widget.EditText
import androidx.appcompat.widget.SearchView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.databinding.SearchTransactionActivityBinding
import fr.lantabex.pulsar.accounts.domain.usecase.carousel.AccountsCarouselSource
import fr.lantabex.pulsar.accounts.ui.common.CommonTransactionAdapter
import fr.lantabex.pulsar.accounts.ui.controller.AccountNavigationHelper
import fr.lantabex.pulsar.accounts.ui.product.globaloperation.GlobalCardPaymentInput
import fr.lantabex.pulsar.accounts.ui.search.SearchTransactionInput
import fr.lantabex.pulsar.accounts.ui.search.advanced.adapter.AdvancedSearchHintAdapter
import fr.lantabex.pulsar.accounts.ui.search.classic.adapter.SearchDateHeaderAdapter
import fr.lantabex.pulsar.accounts.ui.search.classic.adapter.SearchResultAdapter
import fr.lantabex.pulsar.accounts.ui.search.classic.adapter.SearchSuggestionAdapter
import fr.lantabex.pulsar.accounts.ui.search.classic.adapter.SearchTransactionRow
import fr.lantabex.pulsar.accountssdk.configuration.AccountsSdkParams
import fr.lantabex.pulsar.accountssdk.ui.utils.showInfoDialog
import fr.lantabex.pulsar.sdk.configuration.getTechnicalInt
import fr.lantabex.pulsar.sdk.ui.MvpActivity
import fr.lantabex.pulsar.sdk.utils.extension.android.hideKeyboard
import fr.lantabex.pulsar.sdk.utils.extension.android.isTouchOutside
import fr.lantabex.pulsar.sdk.utils.haptic.HapticView
import fr.lantabex.pulsar.ui.adapters.PaginationLoaderItemAdapter
import fr.lantabex.pulsar.ui.adapters.SearchNoResultItemAdapter
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.StickyGenericAdapter
import fr.lantabex.pulsar.ui.widget.StickyHeaderItemDecoration
import org.koin.android.ext.android.inject
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf

/**
 * Transaction search activity
 */
class SearchTransactionActivity :
    MvpActivity<SearchTransactionContract.View, SearchTransactionContract.Presenter>(),
    SearchTransactionContract.View,
    HapticView by GlobalContext.get().get() {

    /**
     * Parameters are evaluated on first access, which is also when searchInput is read from the
     * intent; 25 is the fallback passed for the pagination size setting.
     */
    override val presenter by inject<SearchTransactionContract.Presenter> {
        parametersOf(
            searchInput,
            pulsarConfiguration.getTechnicalInt(AccountsSdkParams.AUGMENTED_PAGINATION_SIZE, 25)
        )
    }

    /**
     * No locking is used because the binding is only touched from the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        SearchTransactionActivityBinding.inflate(layoutInflater)
    }

    // Read from the launching intent; the activity cannot work without it
    private val searchInput: SearchTransactionInput by lazy {
        val key = "EXTRA_SEARCH_TRANSACTION_INPUT"
        val extras = intent?.extras
        val value = if (extras == null) {
            null
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            extras.getParcelable(key, SearchTransactionInput::class.java)
        } else {
            extras.get(key) as? SearchTransactionInput
        }
        value ?: throw IllegalStateException("Missing intent parameter for key: $key")
    }
    /**
     * Assigned only in setupAdapter; any view callback that runs before initContent2 would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var searchTransactionAdapter: StickyGenericAdapter<Any>

    /**
     * Used as an expression without an else branch, so the compiler requires every
     * SearchTransactionRow case to be covered; a new row type needs a branch here.
     */
    private fun getAdapter(row: SearchTransactionRow): ItemAdapter<*> {
        return when (row) {
            is SearchTransactionRow.Hint -> AdvancedSearchHintAdapter(row)
            is SearchTransactionRow.Suggestion -> SearchSuggestionAdapter(
                model = row,
                onClick = presenter::onSuggestionSelected
            )

            is SearchTransactionRow.NoResult -> SearchNoResultItemAdapter(row)
            is SearchTransactionRow.Header -> SearchResultAdapter(row)
            is SearchTransactionRow.DateHeader -> SearchDateHeaderAdapter(row)
            is SearchTransactionRow.Transaction -> CommonTransactionAdapter(
                model = row,
                onSelection = presenter::onTransactionClicked,
                onFlag = ::onTransactionFlagged
            )

            is SearchTransactionRow.Loader -> PaginationLoaderItemAdapter(row)
        }
    }

    private fun setupAdapter() {
        searchTransactionAdapter =
            StickyGenericAdapter<Any>(listOf(R.layout.search_sticky_header), false)
        binding.searchResults.apply {
            setHasFixedSize(false)
            adapter = searchTransactionAdapter
            addItemDecoration(StickyHeaderItemDecoration(searchTransactionAdapter))
        }
        // Before any query is typed, the list holds only the hint row.
        searchTransactionAdapter.updateItems(listOf(getAdapter(SearchTransactionRow.Hint())))
    }

    private fun setupSearch() {
        binding.searchView.requestFocus()
        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                // Submitting only hides the keyboard, because the search already runs on every
                // text change; returning true marks the event as handled.
                hideKeyboard()
                return true
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                // Null text becomes "", so the presenter always gets a non-null query.
                presenter.onQueryChanged(newText.orEmpty())
                return true
            }
        })
    }

    /**
     * Updates the row before any presenter response: the tapped row is swapped for a copy with
     * isFlagged inverted, so false becomes true and true becomes false. The new adapter gets the
     * same callbacks so that the row can be toggled again, and it is located by comparing models.
     */
    private fun onTransactionFlagged(adapter: CommonTransactionAdapter<*>) {
        vibrateClick()
        val model = adapter.model as SearchTransactionRow.Transaction
        presenter.onFavoriteToggled(model.transaction)
        searchTransactionAdapter.replaceItemsMatching(
            CommonTransactionAdapter(
                model = model.copy(transaction = model.transaction.copy(isFlagged = model.transaction.isFlagged.not())),
                onSelection = presenter::onTransactionClicked,
                onFlag = ::onTransactionFlagged
            )
        ) { it.model == adapter.model }
    }

    override fun initContent2(savedInstanceState: Bundle?) {
        // The content view must be set before the search field and list are configured, and the
        // list adapter must exist before the presenter calls back.
        setContentView(binding.root)
        initNavigationBar(true, false)
        setupSearch()
        setupAdapter()
    }

    override fun showSuggestions(suggestions: List<SearchTransactionRow.Suggestion>) {
        // The new rows are applied in the callback passed to the loader's hide call.
        binding.searchLoader.hide {
            searchTransactionAdapter.updateItems(suggestions.map { getAdapter(it) })
            binding.searchResults.isVisible = true
            // A no-op here means that scrolling to the end of the suggestions does not ask the
            // presenter for another page.
            binding.searchResults.onLoadNextPage = {
                // Suggestions are not paginated
            }
        }
    }

    override fun showMinLengthHint() {
        // The presenter may call from another thread. Nested runOnUiThread calls on the UI thread
        // run immediately, so the list is cleared before the hint is added.
        runOnUiThread {
            hideResults()
            searchTransactionAdapter.updateItems(listOf(getAdapter(SearchTransactionRow.Hint())))
            binding.searchLoader.hide()
        }
    }

    override fun hideResults() {
        runOnUiThread {
            searchTransactionAdapter.replaceAllItems(emptyList())
            // Resetting pagination means the next result set starts paging from the beginning and
            // does not keep the previous query's state.
            binding.searchResults.resetPagination()
        }
    }

    override fun showLoader() {
        runOnUiThread {
            binding.searchLoader.show()
            binding.searchResults.isGone = true
        }
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // When a text field has focus and the touch is outside the app bar, the keyboard closes;
        // the event is still passed on so taps on the list keep working.
        if ((currentFocus is SearchView || currentFocus is EditText)
            && isTouchOutside(binding.appBar, event)
        ) {
            hideKeyboard()
            currentFocus?.clearFocus()
        }
        return super.dispatchTouchEvent(event)
    }

    override fun showItems(items: List<SearchTransactionRow>) {
        binding.searchLoader.hide {
            searchTransactionAdapter.updateItems(
                items.map { getAdapter(it) }
            )
            binding.searchResults.isVisible = true
            // Paginated loading is only switched on for transaction results.
            binding.searchResults.onLoadNextPage = {
                presenter.loadNextPage()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one and returning from the carousel or card
        // payment screens.
        presenter.retry()
    }

    override fun showNoTransactionAction() {
        showInfoDialog(this)
    }

    override fun openCarousel(
        transactionId: Int,
        alreadyLoadedCount: Int,
        totalCount: Int,
        source: AccountsCarouselSource
    ) {
        AccountNavigationHelper.openAccountTransactionsCarousel(
            this,
            transactionId,
            alreadyLoadedCount,
            totalCount,
            source
        )
    }

    override fun showQuery(suggestion: String) {
        // Passing false sets the text without submitting; the text change still reaches
        // onQueryTextChange, so the presenter searches for the chosen suggestion.
        binding.searchView.setQuery(suggestion, false)
    }

    override fun showCardPayment(input: GlobalCardPaymentInput) {
        AccountNavigationHelper.openGlobalCardPayment(this, input)
    }
}
