/*
 * Loads the bank list again for each query and keeps only banks with a non-blank code and name. It
 * filters them by the normalized query and tells the view which panel to show. The second part of
 * the loaded pair, a list of strings, is saved in banks. That list later decides whether a tapped
 * bank opens its existing accounts or the login flow.
 */
package fr.lantabex.pulsar.accounts.ui.aggregation.bank.search

import fr.lantabex.pulsar.accounts.domain.usecase.aggregation.AggregationUseCase
import fr.lantabex.pulsar.accounts.ui.aggregation.bank.model.BankUIModel
import fr.lantabex.pulsar.accountssdk.utils.normalizeUpperCase
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider

class AggregationBankSearchPresenter(
    scheduler: SchedulerProvider,
    private val aggregationUseCase: AggregationUseCase,
) : AbstractPresenter<AggregationBankSearchContract.View>(
    scheduler
), AggregationBankSearchContract.Presenter {

    /**
     * Holds the uuids from the latest successful load. It stays empty until then, so any tap
     * before that goes to openBankLogin.
     */
    private var banks: List<String> = emptyList()

    override fun updateBanks(filter: String) {
        view.hideResults()

        aggregationUseCase.loadBanksAndResetBankUuid()
                .doOnSuccess { (_, userBanks) -> banks = userBanks }
                .map { it.first }.handleSubscription(
            onSuccess = { allBanks ->
                val currentBanks = allBanks
                    .filter { it.code.isNotBlank() && it.name.isNotBlank() }
                val query = filter.normalizeUpperCase()
                val results: List<BankUIModel>? = if (query.isNotEmpty()) {
                    currentBanks.filter { bank ->
                        bank.name.normalizeUpperCase().contains(query)
                    }.map(::BankUIModel)
                } else {
                    null
                }
                when {
                    results == null -> {
                        view.showBlankPage()
                    }
                    results.isNotEmpty() -> {
                        view.displayBanks(results)
                    }
                    else -> {
                        view.displayNoResult()
                    }
                }
            })
    }

    override fun onBankClicked(bankUIModel: BankUIModel) {
        if (banks.contains(bankUIModel.uuid)) {
            view.openBankAccounts(bankUIModel)
        } else {
            view.openBankLogin(bankUIModel)
        }
    }

}
