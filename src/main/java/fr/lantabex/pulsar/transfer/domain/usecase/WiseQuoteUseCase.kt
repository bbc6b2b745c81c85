/*
 * Loads the available currencies, maps each to a UI entry with an icon found by name, and keeps
 * euro and sterling defaults that a successful load replaces. The popular and other lists are both
 * filtered by free text that matches a label or a code. Loading also resets the stored quote.
 * Quotes are fetched from the repository for a quote passed in by the caller.
 */
package fr.lantabex.pulsar.transfer.domain.usecase

import fr.lantabex.pulsar.sdk.ui.CurrencySymbol
import fr.lantabex.pulsar.sdk.utils.AndroidResourceWrapper
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.toLowerFrench
import fr.lantabex.pulsar.transfer.R
import fr.lantabex.pulsar.transfer.domain.model.wise.WiseQuote
import fr.lantabex.pulsar.transfer.domain.repository.TransferWiseRepository
import fr.lantabex.pulsar.transfer.ui.wise.currencylist.adapters.CurrencyListEntry.CurrencyUI
import io.reactivex.rxjava3.core.Completable

class WiseQuoteUseCase(private val transferWiseRepository: TransferWiseRepository,
                       private val resourceWrapper: AndroidResourceWrapper) {

    private var isLoading = false

    var currencies: List<CurrencyUI> = listOf()
        private set
    /**
     * Hardcoded entries used until a load returns currencies with these codes. Euro is not popular
     * and sterling is.
     */
    var euroCurrency = CurrencyUI("Euro", CurrencySymbol.EUROS.code, R.drawable.ic_currency_euro, false)
        private set
    var sterlingCurrency =
            CurrencyUI("Livre sterling", CurrencySymbol.POUND_STERLING.code, R.drawable.ic_currency_pound_sterling, true)

    var quote = WiseQuote()

    /**
     * An empty filter matches every currency. Otherwise, for example, "eur" matches both the code
     * "EUR" and the label "Euro".
     */
    private fun matchesFilter(currency: CurrencyUI, currencyFilterText: String) =
            currencyFilterText.isEmpty() || currency.label.containsIgnoreCase(currencyFilterText)
                    || currency.code.containsIgnoreCase(currencyFilterText)

    // Case-insensitive match, both sides lowered with French rules
    private fun String.containsIgnoreCase(currencyFilterText: String) =
            toLowerFrench().contains(currencyFilterText.toLowerFrench())

    fun filterPopular(currencyList: List<CurrencyUI>, currencyFilterText: String) =
            currencyList.filter { it.isPopular && matchesFilter(it, currencyFilterText) }

    /**
     * Together with filterPopular, this splits the list by isPopular, so each currency that passes
     * the text filter lands in exactly one of the two lists.
     */
    fun filterNotPopular(currencyList: List<CurrencyUI>, currencyFilterText: String) = currencyList
            .filter { !it.isPopular }
            .filter { matchesFilter(it, currencyFilterText) }

    /**
     * isLoading is set when the method is called, not when the Completable is subscribed. The
     * mapped list is stored in doOnSuccess, and the Single's value is then dropped.
     */
    fun loadCurrencies(): Completable {
        isLoading = true
        return transferWiseRepository.getCurrencies()
                .doOnSuccess {
                    currencies = it.currencies
                            .map { currencyEntity ->

                                val currencyCode =
                                        currencyEntity.code

                                // A code such as "USD" looks up "ic_currency_usd". The default
                                // icon is used when no drawable has that name.
                                val currencyIcon = resourceWrapper.findDrawableId(
                                        "ic_currency_" + currencyCode.toLowerFrench()
                                ) ?: R.drawable.ic_currency_default

                                CurrencyUI(currencyEntity.label, currencyEntity.code, currencyIcon,
                                        currencyEntity.isPopular)
                            }

                    selectDefaultCurrencies()
                }.flatMapCompletable { Completable.complete() }.doOnComplete {
                    isLoading = false
                }
    }

    /**
     * Loaded entries win over the defaults. A default is kept only when its code is missing from
     * the list.
     */
    private fun selectDefaultCurrencies() {
        euroCurrency = currencies.find { it.code == CurrencySymbol.EUROS.code } ?: euroCurrency
        sterlingCurrency =
                currencies.find { it.code == CurrencySymbol.POUND_STERLING.code } ?: sterlingCurrency

        quote = WiseQuote()
    }

    /**
     * Uses the argument, not the stored quote field.
     */
    fun fetchQuote(quote: WiseQuote) = transferWiseRepository.getQuote(quote)

}
