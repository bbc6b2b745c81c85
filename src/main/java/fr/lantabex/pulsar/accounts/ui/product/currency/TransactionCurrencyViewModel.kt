/*
 * Loads a currency account's transactions page by page and turns them into display rows grouped
 * under date headers. Each loadPage call emits a loading state, refetches every page from 0 up to
 * pageIndex, replaces the stored rows, advances pageIndex and emits Content. If the load fails,
 * the error handler replaces the list with a single Error row. fetchPage picks the data source on
 * every call from a feature flag and records in hasNextPage whether paging may continue, which
 * hasMore reports to the pagination caller.
 */
package fr.lantabex.pulsar.accounts.ui.product.currency

import fr.lantabex.pulsar.accounts.configuration.AccountsFeatures
import fr.lantabex.pulsar.accounts.domain.usecase.TransactionHistoryClassicUseCase
import fr.lantabex.pulsar.accounts.ui.model.TransactionLightUIModel
import fr.lantabex.pulsar.accountssdk.domain.model.TransactionLight
import fr.lantabex.pulsar.accountssdk.domain.repository.CurrencyAccountBapiRepository
import fr.lantabex.pulsar.accountssdk.ui.utils.transactionDateLabel
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.ui.mvi.BaseViewModel
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider
import fr.lantabex.pulsar.sdk.ui.pagination.Pagination
import fr.lantabex.pulsar.sdk.utils.date.DateManager
import fr.lantabex.pulsar.sdk.utils.pagination.fetchPagesByIndex
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.rx3.await
import timber.log.Timber

internal class TransactionCurrencyViewModel(
    dispatcherProvider: DispatcherProvider,
    private val configuration: PulsarConfiguration,
    private val transactionHistoryClassicUseCase: TransactionHistoryClassicUseCase,
    private val currencyAccountBapiRepository: CurrencyAccountBapiRepository,
    private val dateManager: DateManager,
    accountId: String,
    entityCode: String
) : BaseViewModel(
    dispatcherProvider = dispatcherProvider,
    initialState = TransactionCurrencyState.InitialLoading
), Pagination {
    /**
     * Index of the next page to request. It starts at 0 and is incremented only after a successful
     * fetch, so a failed load asks for the same page again.
     */
    override var pageIndex: Int = 0

    /**
     * Account key passed to both data sources; for example, entityCode "E1" and accountId "42"
     * give "E1-42".
     */
    private val accountKey = "$entityCode-$accountId"

    /**
     * Cleared by the first loadPage call, so only that call shows InitialLoading, even if it later
     * fails.
     */
    private var initialLoadPending = true

    /**
     * Starts true so the first page can be requested; fetchPage overwrites it after each fetch.
     */
    private var hasNextPage: Boolean = true

    /**
     * Last built rows, kept so the pagination-loader state can keep showing them while the next
     * fetch runs.
     */
    private var transactions: List<CurrencyDetailsRow> = emptyList()

    override fun hasMore(): Boolean = hasNextPage

    override fun loadPage() {
        launchAction({
            // Only the first load shows full-screen loading; later loads keep current rows visible
            // with the pagination loader shown while fetching.
            if (initialLoadPending) {
                initialLoadPending = false
                setState(TransactionCurrencyState.InitialLoading)
            } else {
                setState(
                    TransactionCurrencyState.Content(
                        items = transactions,
                        showPaginationLoader = true
                    )
                )
            }
            // The result replaces transactions rather than being appended, so each fetch must
            // return every row to show up to pageIndex.
            transactions = buildRows(fetchPage(pageIndex).await())
            pageIndex++
            setState(
                TransactionCurrencyState.Content(
                    items = transactions
                )
            )
        }, {
            // The stored transactions and pageIndex are left unchanged here, so the next load
            // starts from the same page.
            setState(
                TransactionCurrencyState.Content(
                    items = listOf(CurrencyDetailsRow.Error)
                )
            )
        })
    }

    /**
     * Walks items in order and adds a DateHeader before a transaction only if an equal header is
     * not already in the list, so transactions sharing a label sit under one header. An empty
     * input gives a single NoTransaction row, but if every item is malformed the result is an
     * empty list.
     */
    private fun buildRows(items: List<TransactionLight>): List<CurrencyDetailsRow> {
        return if (items.isEmpty()) {
            listOf(CurrencyDetailsRow.NoTransaction)
        } else {
            buildList {

                for (item in items) {
                    val amount = item.amount
                    val id = item.id
                    val date = item.postingDate
                    if (amount == null || id == null || date == null) {
                        Timber.w("Operation is not well formed $item. skip it")
                        // Only this malformed item is left out; the other items are still shown.
                        continue
                    } else {
                        with(
                            CurrencyDetailsRow.DateHeader(
                                date = transactionDateLabel(
                                    dateManager = dateManager,
                                    date = date
                                )
                            )
                        ) {
                            if (!contains(this)) {
                                add(this)
                            }
                        }
                        add(
                            CurrencyDetailsRow.TransactionLight(transactionLightUIModel = TransactionLightUIModel(
                                item.label,
                                amount,
                                id,
                                date,
                                item.reference,
                                item.label2
                            ), isDetailEnabled = false)
                        )
                    }
                }
            }
        }
    }

    /**
     * Either source returns one page per index; the combined result is a pair whose first value
     * becomes hasNextPage and whose second is the transaction list.
     */
    private fun fetchPage(upToPage: Int): Single<List<TransactionLight>> {
        // Pages 0 to upToPage, one after the other.
        return fetchPagesByIndex(upToPage) { page ->
            if (configuration.isFeatureEnabled(AccountsFeatures.FOREIGN_CURRENCY_AMOUNT)) {
                currencyAccountBapiRepository.getTransactions(accountId = accountKey, page = page)
            } else {
                transactionHistoryClassicUseCase.getLightTransactionsHistory(
                    accountCoreId = accountKey,
                    upToPage = page
                )
            }
        }.doOnSuccess {
            hasNextPage = it.first
        }.doOnError {
            // A failed fetch stops further paging through hasMore; the error still propagates to
            // loadPage's error handler.
            hasNextPage = false
        }.map {
            it.second
        }
    }

}
