/*
 * Decides which transactions may appear in a carousel and loads them page by page, branching on
 * the two kinds of AccountsCarouselSource. History sources page through transactionHistoryUseCase
 * and keep the second element of each result pair. Search sources page through
 * searchTransactionsUseCase and are unwrapped by toTransactions. A transaction is eligible only
 * with an id and an amount, and a history source also needs the date that hasHistoryLink picks for
 * its input kind. No state is held beyond the two injected use cases, so calls can come in any
 * order.
 */
package fr.lantabex.pulsar.accounts.domain.usecase.carousel

import fr.lantabex.pulsar.accounts.domain.usecase.SearchTransactionsUseCase
import fr.lantabex.pulsar.accounts.domain.usecase.TransactionHistoryUseCase
import fr.lantabex.pulsar.accounts.ui.product.history.augmented.TransactionsHistoryInput
import fr.lantabex.pulsar.accountssdk.domain.model.Transaction
import io.reactivex.rxjava3.core.Single

class AccountTransactionsCarouselUseCase(
    private val transactionHistoryUseCase: TransactionHistoryUseCase,
    private val searchTransactionsUseCase: SearchTransactionsUseCase,
) : CarouselUseCase<AccountsCarouselSource> {

    /**
     * A null source gives false. Example: a transaction with id and amount but no dueDate is
     * rejected for a History source over a Card input, yet accepted for a Search source.
     */
    fun isTransactionEligible(source: AccountsCarouselSource?, transaction: Transaction): Boolean {
        return source?.let {
            when (it) {
                is AccountsCarouselSource.History -> transaction.id != null &&
                        transaction.amount != null &&
                        hasHistoryLink(it, transaction)

                is AccountsCarouselSource.Search -> transaction.id != null &&
                        transaction.amount != null
            }
        } ?: false
    }

    /**
     * Failures come back as a Single error rather than a throw: a null source, or a Search source
     * whose suggestion is null, yields an IllegalStateException on subscription. pageToLoad is
     * passed unchanged to whichever use case serves the source.
     */
    fun loadTransactionsPage(source: AccountsCarouselSource?, pageToLoad: Int): Single<List<Transaction>> {
        return source
            ?.let { notNullSource ->
                when (notNullSource) {
                    is AccountsCarouselSource.History ->
                        transactionHistoryUseCase
                            .getTransactionsHistory(notNullSource.transactionsHistoryInput, pageToLoad)
                            .map { it.second }

                    is AccountsCarouselSource.Search ->
                        notNullSource
                            .suggestion
                            ?.let {
                                searchTransactionsUseCase
                                    .searchTransactions(
                                        suggestion = it,
                                        input = notNullSource.searchTransactionInput,
                                        pageToLoad = pageToLoad
                                    )
                                    .toTransactions()
                            }
                            ?: Single.error(IllegalStateException("Missing suggestion"))
                }
            }
            ?: Single.error(IllegalStateException("A source is mandatory"))
    }

    /**
     * Account and GlobalCardRemittance inputs require originalDate, while Card and
     * GlobalCardPayment inputs require dueDate. The when has no else branch, so every
     * TransactionsHistoryInput kind must be listed here.
     */
    private fun hasHistoryLink(source: AccountsCarouselSource.History, transaction: Transaction): Boolean {
        return when (source.transactionsHistoryInput) {
            is TransactionsHistoryInput.Account,
            is TransactionsHistoryInput.GlobalCardRemittance ->
                transaction.originalDate != null

            is TransactionsHistoryInput.Card,
            is TransactionsHistoryInput.GlobalCardPayment ->
                transaction.dueDate != null
        }
    }
}
