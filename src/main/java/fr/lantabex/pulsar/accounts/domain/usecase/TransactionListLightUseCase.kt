/*
 * Loads light transactions for an account or a card through the repository, page by page via
 * fetchPagesByIndex, and can pick one transaction out of the loaded pages by its id.
 */
package fr.lantabex.pulsar.accounts.domain.usecase

import fr.lantabex.pulsar.accountssdk.domain.model.TransactionLight
import fr.lantabex.pulsar.accountssdk.domain.repository.TransactionBapiRepository
import fr.lantabex.pulsar.sdk.utils.pagination.fetchPagesByIndex
import io.reactivex.rxjava3.core.Single

class TransactionListLightUseCase(
    private val transactionBapiRepository: TransactionBapiRepository
) {

    fun getAccountTransactionById(
        accountId: String,
        page: Int,
        transactionId: String
    ): Single<TransactionLight> {
        // The result is destructured and its first component ignored; first throws
        // NoSuchElementException inside map, so the Single errors when no loaded transaction has
        // that id.
        return getLightTransactionsHistory(accountId, page)
            .map { (_, transactions) ->
                transactions.first { it.id == transactionId }
            }
    }

    fun getCardTransactionById(
        cardId: String,
        incurPeriodCode: String,
        page: Int,
        transactionId: String
    ): Single<TransactionLight> {
        // Same lookup as for accounts, over the card history for the given incurPeriodCode.
        return getLightTransactionsHistoryForCard(cardId, incurPeriodCode, page)
            .map { (_, transactions) ->
                transactions.first { it.id == transactionId }
            }
    }

    /**
     * The lambda turns a page index into a repository request for this account; upToPage goes to
     * fetchPagesByIndex unchanged.
     */
    fun getLightTransactionsHistory(accountCoreId: String, upToPage: Int) = fetchPagesByIndex(upToPage) { page ->
        transactionBapiRepository.getTransactionsForAccount(accountCoreId, page)
    }

    fun getLightTransactionsHistoryForCard(cardId: String, incurPeriodCode: String, upToPage: Int) =
        fetchPagesByIndex(upToPage) { page ->
            transactionBapiRepository.getTransactionsForCard(cardId, incurPeriodCode, page)
        }
}
