/*
 * Feeds the company mandate search screen without paging. Each load fetches the debtor accounts
 * and the filtered company mandates, pairs each mandate with an account, and pushes a search
 * state. loadEntries shows every mandate sorted by creditor label. onQueryTextChange refetches the
 * data and keeps only entries whose creditor label or unique reference contains the query.
 */
package fr.lantabex.pulsar.directdebit.ui.companymandates.search

import fr.lantabex.pulsar.directdebit.domain.usecase.DirectDebitUseCase
import fr.lantabex.pulsar.directdebit.ui.common.search.DirectDebitCommonSearchState
import fr.lantabex.pulsar.directdebit.ui.common.search.DirectDebitCommonSearchViewModel
import fr.lantabex.pulsar.directdebit.ui.companymandates.CompanyMandateEntry
import fr.lantabex.pulsar.directdebit.ui.companymandates.CompanyMandateUIModel
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.toLowerFrench

import kotlinx.coroutines.rx3.await

class DirectDebitCompanyMandatesSearchViewModel(
    dispatcherProvider: DispatcherProvider,
    private val directDebitUseCase: DirectDebitUseCase
) : DirectDebitCommonSearchViewModel(dispatcherProvider, directDebitUseCase) {

    /**
     * Backing store for pageIndex; nothing here advances it, because hasMore always returns false
     * and loadPage does nothing.
     */
    private var page = 0
    override var pageIndex: Int
        get() = page
        set(value) {
            page = value
        }

    override fun loadEntries() {
        action {
            val accountUIModels = directDebitUseCase.getDirectDebitAccounts()
            val result = directDebitUseCase.getFilteredCompanyMandates().await()
            var mandates = result.second

            // Lowercasing makes the order case-insensitive, and sortedBy puts mandates with a null
            // creditor label first.
            val companyMandateModels = mandates
                .sortedBy { it.creditorLabel?.toLowerFrench() }
                .map { mandate ->
                    val matchingAccount = accountUIModels.find { uiModel ->
                        (mandate.debtorAccountNumber ?: "").contains(uiModel.accountNumber)
                    }
                    val uiModel = CompanyMandateUIModel.create(mandate, matchingAccount)
                    CompanyMandateEntry.CompanyMandate(uiModel)
                }


            val ibans = directDebitUseCase.isMandateFilterActive()
            setState(DirectDebitCommonSearchState.ShowContent(
                companyMandateModels,
                ibans
            ))
        }
    }

    override fun loadPage() {
        // Dummy method.
    }

    override fun hasMore(): Boolean = false

    override fun onQueryTextChange(newQuery: String) {
        action {
            val accountUIModels = directDebitUseCase.getDirectDebitAccounts()
            val result = directDebitUseCase.getFilteredCompanyMandates().await()
            var mandates = result.second

            val companyMandateModels = mandates
                .map { mandate ->
                    val matchingAccount = accountUIModels.find { uiModel ->
                        (mandate.debtorAccountNumber ?: "").contains(uiModel.accountNumber)
                    }
                    val uiModel = CompanyMandateUIModel.create(mandate, matchingAccount)
                    CompanyMandateEntry.CompanyMandate(uiModel)
                }.filter {
                    it.item.creditorLabel.orEmpty().contains(newQuery, ignoreCase = true) ||
                            it.item.uniqueMandateReference.contains(newQuery, ignoreCase = true)
                }

            // If no entry matches, the no-result state is shown instead of an empty list.
            setState(
                if (companyMandateModels.isEmpty()) DirectDebitCommonSearchState.DisplayNoResult
                else DirectDebitCommonSearchState.ShowContent(
                    companyMandateModels,
                    directDebitUseCase.isMandateFilterActive()
                )
            )
        }
    }
}
