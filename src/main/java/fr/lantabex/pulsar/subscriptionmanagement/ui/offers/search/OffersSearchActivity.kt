/*
 * Runs the offers search screen. Text typed into the search field goes to the view model once it
 * reaches three characters. Each state the view model emits decides which view is visible: the
 * loader, the hint, the no-result message or the results list. Each effect it emits leads to a
 * deep link, a web view or closing the screen. The pager argument read from the intent is passed
 * to Koin to build the view model. initContent subscribes to states and effects, sets up the
 * views, and only then calls viewModel.start().
 */
package fr.lantabex.pulsar.subscriptionmanagement.ui.offers.search

import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import android.widget.EditText
import androidx.appcompat.widget.SearchView
import androidx.core.view.isVisible
import fr.lantabex.pulsar.comm.extension.android.makeToast
import fr.lantabex.pulsar.sdk.ui.controller.navigation.startWebViewWithUniversalLink
import fr.lantabex.pulsar.sdk.ui.mvi.MviActivity
import fr.lantabex.pulsar.sdk.ui.webview.WebViewType
import fr.lantabex.pulsar.sdk.utils.extension.android.hideKeyboard
import fr.lantabex.pulsar.sdk.utils.extension.android.isTouchOutside
import fr.lantabex.pulsar.subscriptionmanagement.R
import fr.lantabex.pulsar.subscriptionmanagement.databinding.SearchOffersActivityBinding
import fr.lantabex.pulsar.subscriptionmanagement.domain.offers.model.detail.CardOffersEntity
import fr.lantabex.pulsar.subscriptionmanagement.ui.main.adapter.SubscriptionManagementViewPagerItem
import fr.lantabex.pulsar.subscriptionmanagement.ui.offers.adapter.OffersCardItemAdapter
import fr.lantabex.pulsar.ui.recyclerview.addDivider
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * Activity to search in Offers
 *
 */
class OffersSearchActivity : MviActivity() {

    // Read from the intent extras, falling back to OFFERS when absent or of another type
    private val pagerArgument: SubscriptionManagementViewPagerItem by lazy {
        val extras = intent?.extras
        val value = if (extras == null) {
            null
        } else if (Build.VERSION.SDK_INT >= 33) {
            extras.getParcelable("SUBSCRIPTION_MANAGEMENT_VIEW_PAGER_ARGUMENT_KEY", SubscriptionManagementViewPagerItem::class.java)
        } else {
            extras.get("SUBSCRIPTION_MANAGEMENT_VIEW_PAGER_ARGUMENT_KEY") as? SubscriptionManagementViewPagerItem
        }
        value ?: SubscriptionManagementViewPagerItem.OFFERS
    }

    /**
     * Built on first access through Koin with pagerArgument as its parameter, which forces the
     * intent to be read at that moment.
     */
    private val viewModel: OffersSearchViewModel by inject { parametersOf(pagerArgument) }

    /**
     * NONE skips locking. The binding is inflated on first use, which is setContentView in
     * initContent.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { SearchOffersActivityBinding.inflate(layoutInflater) }

    /**
     * A single adapter whose items are replaced all at once by showSearchRecyclerView.
     */
    private var resultsAdapter: GenericRecyclerViewAdapter<ItemAdapter<*>> = GenericRecyclerViewAdapter()


    /**
     * Card rows forward a click to onProductClicked. Suggestion rows run the search again with the
     * clicked row's data and its isAutoCompleteTextClicked flag.
     */
    private fun createItemAdapter(searchOfferAdapterModel: SearchOfferItemAdapterEntry): ItemAdapter<*> {
        return when (searchOfferAdapterModel) {
            is SearchOfferItemAdapterEntry.CardItem -> OffersCardItemAdapter(
                searchOfferAdapterModel,
                onCardClicked = { viewModel.onProductClicked(it) })
            is SearchOfferItemAdapterEntry.SearchItem -> OffersSearchResultItemAdapter(searchOfferAdapterModel,
                onAutocompleteTextClicked = { viewModel.onSearchTextChanged(it.data, isAutoCompleteTextClicked = it.isAutoCompleteTextClicked) })
        }
    }

    /**
     * Private functions
     */
    private fun setupRecyclerView() {
        binding.apply {
            searchResults.setHasFixedSize(false)
            searchResults.adapter = resultsAdapter
            searchResults.addDivider()
        }
    }

    private fun setupSearchView() {
        binding.apply {
            searchView.requestFocus()
            searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String?): Boolean {
                    // Submitting only hides the keyboard, because searching already happens as the
                    // text changes. Returning true marks the submit as handled.
                    this@OffersSearchActivity.hideKeyboard()
                    return true
                }

                override fun onQueryTextChange(newText: String?): Boolean {
                    // Null text is ignored. For example, "ab" shows the explanation hint, while
                    // "abc" sends a search with isAutoCompleteTextClicked set to false.
                    newText?.let {
                        // We search after 3 characters
                        if (it.length >= 3) {
                            viewModel.onSearchTextChanged(OffersSearchScreenDataHolder(searchText = it), isAutoCompleteTextClicked = false)
                        } else {
                            showExplanationView()
                        }
                    }
                    return true
                }
            })
        }
    }

    /**
     * Called from initContent only when the card list is empty.
     */
    private fun renderState(state: OffersSearchModelState) {
        binding.apply {
            // Results are hidden first. A query of three or more characters whose filter is still
            // running shows the loader; once the filter completes it shows the no-result view.
            // Anything shorter shows the hint.
            searchResults.isVisible = false
            if (!state.data.isFilterCompleted && state.data.searchText.length >= 3) {
                searchNoResult.root.isVisible = false
                searchHint.root.isVisible = false
                searchResults.isVisible = false
                searchLoader.show()
            } else if (state.data.isFilterCompleted && state.data.searchText.length >= 3) {
                showNoResultView()
            } else {
                showExplanationView()
            }
        }
    }

    private fun showExplanationView() {
        binding.apply {
            // The visibility changes are passed as the loader's hide callback rather than applied
            // directly.
            searchLoader.hide {
                searchResults.isVisible = false
                searchHint.root.isVisible = true
                searchNoResult.root.isVisible = false
            }
        }
    }

    private fun showNoResultView() {
        binding.apply {
            searchLoader.hide {
                searchResults.isVisible = false
                searchHint.root.isVisible = false
                searchNoResult.root.isVisible = true
            }
        }
    }

    private fun showSearchRecyclerView(offersCardList: List<CardOffersEntity>, isAutoCompleteTextClicked: Boolean) {
        // After a suggestion is clicked, full offer cards are shown. Otherwise each offer adds
        // only its title as a suggestion row.
        resultsAdapter.replaceAllItems(if (isAutoCompleteTextClicked) offersCardList.map {
            createItemAdapter(SearchOfferItemAdapterEntry.CardItem(it))
        } else offersCardList.map { createItemAdapter(SearchOfferItemAdapterEntry.SearchItem(it.title)) })
        binding.apply {
            searchLoader.hide {
                searchResults.isVisible = true
                searchHint.root.isVisible = false
                searchNoResult.root.isVisible = false
            }
        }
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // A tap outside the app bar while a search or edit field has focus hides the keyboard and
        // clears focus. The event is still passed on to super either way.
        if ((currentFocus is SearchView || currentFocus is EditText) && isTouchOutside(binding.appBar, event)) {
            hideKeyboard()
            currentFocus?.clearFocus()
        }
        return super.dispatchTouchEvent(event)
    }

    /**
     * Override functions
     */
    public override fun initContent(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        observeStates(viewModel) { state ->
            if (state is OffersSearchModelState) {
                when {
                    // A non-empty list is shown only for queries of three or more characters, and
                    // an empty list goes to renderState. A non-empty list with a shorter query
                    // changes nothing on screen.
                    state.offersCardList.isNotEmpty() && state.data.searchText.length >= 3 -> showSearchRecyclerView(
                        state.offersCardList, state.isAutoCompleteTextClicked
                    )
                    state.offersCardList.isEmpty() -> renderState(state)
                }
            }
        }
        observeEffects(viewModel) { effect ->
            when (effect) {
                is NavigateToProductWithDeeplinkFromSearch -> {
                    // A deep link that resolves to no universal link key shows a toast instead of
                    // navigating.
                    val universalLinkKey = viewModel.resolveDeepLink(effect.deepLink)
                    if (universalLinkKey != null) {
                        pulsarConfiguration.navigateTo(
                            this@OffersSearchActivity,
                            universalLinkKey
                        )
                    } else {
                        makeToast(getString(R.string.L))
                    }
                }
                is NavigateToProductWithUrlFromSearch -> {
                    // The effect's header flag chooses between the two stateless web view types.
                    startWebViewWithUniversalLink(
                        pulsarConfiguration,
                        effect.url,
                        effect.title,
                        if (effect.header) WebViewType.STATELESS_WEB_VIEW_HEADER else WebViewType.STATELESS_WEB_VIEW
                    )
                }
                is NavigateBack -> finish()
            }
        }

        setupSearchView()
        setupRecyclerView()

        initNavigationBar(showHome = true, showTitle = false)

        // Called last, after the observers and views are in place.
        viewModel.start()
    }

    companion object
}
