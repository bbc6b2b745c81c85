/*
 * Loads light transaction histories for an account, or for a card and period, page by page through
 * fetchPagesByIndex, and finds one transaction by id in the loaded pages. The by-id lookups
 * rebuild the whole paged history up to the given page and then search it, so the page passed in
 * must reach far enough to hold the wanted transaction.
 */
package fr.lantabex.pulsar.accounts.domain.usecase

import fr.lantabex.pulsar.accountssdk.domain.model.TransactionLight
import fr.lantabex.pulsar.accountssdk.domain.repository.TransactionBapiRepository
import fr.lantabex.pulsar.sdk.utils.pagination.fetchPagesByIndex
import io.reactivex.rxjava3.core.Single

class TransactionHistoryClassicUseCase(
    private val transactionBapiRepository: TransactionBapiRepository
) {

    fun getAccountTransactionById(
        accountId: String,
        page: Int,
        transactionId: String
    ): Single<TransactionLight> {
        return getLightTransactionsHistory(accountId, page)
            .map { data ->
                data.second.first { it.id == transactionId }
            }
    }

    fun getCardTransactionById(
        cardId: String,
        incurPeriodCode: String,
        page: Int,
        transactionId: String
    ): Single<TransactionLight> {
        return getLightTransactionsHistoryForCard(cardId, incurPeriodCode, page)
            .map { data ->
                data.second.first { it.id == transactionId }
            }
    }

    fun getLightTransactionsHistory(
        accountCoreId: String,
        upToPage: Int
    ): Single<Pair<Boolean, List<TransactionLight>>> =
        fetchPagesByIndex(upToPage) {
            transactionBapiRepository.getTransactionsForAccount(accountCoreId, it)
        }

    fun getLightTransactionsHistoryForCard(
        cardId: String,
        incurPeriodCode: String,
        upToPage: Int
    ): Single<Pair<Boolean, List<TransactionLight>>> =
        fetchPagesByIndex(upToPage) {
            transactionBapiRepository.getTransactionsForCard(cardId, incurPeriodCode, it)
        }

}
