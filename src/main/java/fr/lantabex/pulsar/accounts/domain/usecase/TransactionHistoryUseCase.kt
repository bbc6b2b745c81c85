/*
 * Builds a paged transaction history for one of several kinds of history input by mapping each
 * kind to a repository call and letting fetchPages collect pages up to a given page. Before some
 * calls an ordering preference is resolved from an aggregation flag. For accounts that flag comes
 * straight from the input, and for global card remittances it is read from the synthesis account.
 * The current filter from TransactionFilterUseCase is read on every repository call and is not
 * stored.
 */
package fr.lantabex.pulsar.accounts.domain.usecase

import fr.lantabex.pulsar.accountssdk.domain.model.Transaction
import fr.lantabex.pulsar.accounts.domain.repository.SynthesisBapiRepository
import fr.lantabex.pulsar.accounts.domain.repository.TransactionRepository
import fr.lantabex.pulsar.accounts.domain.repository.helper.model.TransactionFilter
import fr.lantabex.pulsar.accounts.ui.product.history.augmented.TransactionsHistoryInput
import fr.lantabex.pulsar.sdk.utils.pagination.fetchPages
import io.reactivex.rxjava3.core.Single

class TransactionHistoryUseCase(
    private val transactionRepository: TransactionRepository,
    private val synthesisRepository: SynthesisBapiRepository,
    private val transactionFilterUseCase: TransactionFilterUseCase,
    private val userFunctionalPreferencesUseCase: UserFunctionalPreferencesUseCase
) {
    /**
     * The custom getter makes every access ask TransactionFilterUseCase again, so a changed filter
     * applies to the next page fetched.
     */
    val transactionFilter: TransactionFilter
        get() = transactionFilterUseCase.getFilter()

    /**
     * The use case is passed in explicitly and is called with this, so all branches share the same
     * repositories and preferences; card and global card payment inputs skip the preference lookup
     * and call the repository directly.
     */
    private fun resolveHistoryByInput(input: TransactionsHistoryInput, useCase: TransactionHistoryUseCase, page: Int) =
        when (input) {
            is TransactionsHistoryInput.Account -> {
                useCase.getAggregationPreference(input.isAggregated).flatMap {
                    useCase.transactionRepository.getAccountTransactions(
                        input.pfmId, it, useCase.transactionFilter, page
                    )
                }
            }
            is TransactionsHistoryInput.Card -> useCase.transactionRepository.getCardTransactions(
                input.pfmId, useCase.transactionFilter, page
            )
            is TransactionsHistoryInput.GlobalCardPayment -> useCase.transactionRepository.getGlobalCardPaymentTransactions(
                input.accountPfmId,
                input.cardId,
                input.instructionId,
                useCase.transactionFilter,
                page
            )
            is TransactionsHistoryInput.GlobalCardRemittance -> {
                useCase.getHistoryByAccountPfmId(input.accountPfmId).flatMap {
                    useCase.transactionRepository.getGlobalCardRemittanceTransactions(
                        input.accountPfmId,
                        input.instructionId,
                        it,
                        useCase.transactionFilter,
                        page
                    )
                }
            }
        }

    /**
     * The steps run in order: the account is fetched by its pfm id, then its isAggregated flag
     * becomes the ordering preference passed on to the remittance query.
     */
    private fun getHistoryByAccountPfmId(accountPfmId: String): Single<Boolean> {
        return synthesisRepository.getAccount(accountPfmId).flatMap {
            getAggregationPreference(it.isAggregated)
        }
    }

    private fun getAggregationPreference(isAggregated: Boolean): Single<Boolean> =
        userFunctionalPreferencesUseCase.getTransactionsOrderingPreference(isAggregated)

    fun getTransactionsHistory(
        input: TransactionsHistoryInput,
        upToPage: Int
    ) =
        fetchPages<Int?, Transaction>(upToPage, true, Pair(0, emptyList())) {
            // it is the page number from fetchPages, and the input is resolved again for
            // every page.
            resolveHistoryByInput(input, this, it).map { (total, items) -> Pair<Int?, List<Transaction>>(total, items) }
        }

}
