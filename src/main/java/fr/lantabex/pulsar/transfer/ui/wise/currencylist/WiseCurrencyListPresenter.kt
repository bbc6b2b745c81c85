/*
 * Presenter for the currency list. start reads the currencies once from the use case and either
 * asks for the empty state or builds the list. Each build puts a search row first, then a popular
 * section and a remaining section, each headed only when the filter leaves entries in it. Every
 * search rebuilds the list from the cached currencies. A click stores the currency in the use case
 * and asks the view to finish.
 */
package fr.lantabex.pulsar.transfer.ui.wise.currencylist

import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.transfer.R
import fr.lantabex.pulsar.transfer.domain.usecase.WiseQuoteUseCase
import fr.lantabex.pulsar.transfer.ui.wise.currencylist.adapters.CurrencyAdapter
import fr.lantabex.pulsar.transfer.ui.wise.currencylist.adapters.CurrencyListEntry
import fr.lantabex.pulsar.ui.adapters.SearchItemAdapter
import fr.lantabex.pulsar.ui.adapters.SectionItemAdapter
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

internal class WiseCurrencyListPresenter(
    scheduler: SchedulerProvider,
    private val wiseQuoteUseCase: WiseQuoteUseCase
) :
    AbstractPresenter<WiseCurrencyListContract.View>(scheduler), WiseCurrencyListContract.Presenter {

    /**
     * Snapshot taken in loadCurrencies; searches filter this list rather than reading the use case
     * again.
     */
    private var currencies: List<CurrencyListEntry.CurrencyUI> = emptyList()

    override fun start() {
        loadCurrencies()
    }

    private fun loadCurrencies() {
        currencies = wiseQuoteUseCase.currencies
        // The empty state appears only when no currencies exist at all; a search with no match
        // still shows a list holding just the search row.
        if (currencies.isEmpty()) {
            view.showEmptyState()
        } else {
            updateCurrencyList()
        }
    }

    /**
     * The empty default filter builds the full list on first load.
     */
    private fun updateCurrencyList(filterText: String = "") {
        val displayedCurrencies = mutableListOf<ItemAdapter<*>>(
            SearchItemAdapter(
                model = CurrencyListEntry.SearchEntry() ,
                onSearched = ::onSearchCurrency
            )
        )
        // takeIf skips the header when the filter leaves no popular currencies; the remaining
        // section below follows the same rule.
        wiseQuoteUseCase.filterPopular(currencies, filterText).takeIf { it.isNotEmpty() }?.let {
            displayedCurrencies.apply {
                add(SectionItemAdapter(CurrencyListEntry.Header(R.string.TransferWiseCurrencyList_PopularSection.fromResources())))
                it.forEach { currency -> add(CurrencyAdapter(currency, ::onCurrencyClicked)) }
            }
        }
        wiseQuoteUseCase.filterNotPopular(currencies, filterText)
            .takeIf { it.isNotEmpty() }?.let {
                displayedCurrencies.apply {
                    add(SectionItemAdapter(CurrencyListEntry.Header(R.string.TransferWiseCurrencyList_RemainingSection.fromResources())))
                    it.forEach { currency -> add(CurrencyAdapter(currency, ::onCurrencyClicked)) }
                }
            }
        view.showCurrencyList(displayedCurrencies)
    }

    /**
     * Storing the choice in the use case is how the selection reaches the caller, since
     * finishWithSuccess returns an unchanged intent.
     */
    fun onCurrencyClicked(currencyUI: CurrencyListEntry.CurrencyUI) {
        wiseQuoteUseCase.sterlingCurrency = currencyUI
        view.finishWithSuccess()
    }

    fun onSearchCurrency(searchText: String?) {
        // A null search text is treated as an empty filter and shows every currency.
        updateCurrencyList(searchText.orEmpty())
    }
}
