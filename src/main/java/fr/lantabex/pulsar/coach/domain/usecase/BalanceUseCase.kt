package fr.lantabex.pulsar.coach.domain.usecase

import fr.lantabex.pulsar.accounts.domain.repository.SynthesisBapiRepository
import fr.lantabex.pulsar.accounts.domain.repository.TransactionRepository
import fr.lantabex.pulsar.accounts.domain.usecase.addProductNames
import fr.lantabex.pulsar.accountssdk.domain.model.Transaction
import fr.lantabex.pulsar.coach.domain.model.Balance
import io.reactivex.rxjava3.core.Single

class BalanceUseCase(
    private val repository: TransactionRepository,
    private val synthesisRepository: SynthesisBapiRepository
) {
    /**
     * BalanceMapper turns missing or all-zero series into Error or NoTransaction.
     */
    fun getBalance(dateFrom: String, dateTo: String): Single<Balance> =
        repository.getExpensesAndIncomeSeries(dateFrom, dateTo)
            .map(BalanceMapper)

    fun getExpensesTransactions(dateFrom: String, dateTo: String, pageToLoad: Int) =
        getPaginatedTransactions(dateFrom, dateTo, pageToLoad, repository::getExpenses)

    fun getIncomeTransactions(dateFrom: String, dateTo: String, pageToLoad: Int) =
        getPaginatedTransactions(dateFrom, dateTo, pageToLoad, repository::getIncome)

    /**
     * Every page request is zipped with a fresh account fetch so its transactions get product
     * names. The page's Int (the total count) passes through unchanged, and paging from pageToLoad is left to
     * fetchPagesByTotal.
     */
    private fun getPaginatedTransactions(
        dateFrom: String,
        dateTo: String,
        pageToLoad: Int,
        request: (String, String, Int) -> Single<Pair<Int, List<Transaction>>>,
    ) = fetchPagesByTotal(pageToLoad) { page ->
        Single.zip(request(dateFrom, dateTo, page), synthesisRepository.fetchSynthesis()) { result, accounts ->
            result.first to result.second.addProductNames(accounts)
        }
    }
}
