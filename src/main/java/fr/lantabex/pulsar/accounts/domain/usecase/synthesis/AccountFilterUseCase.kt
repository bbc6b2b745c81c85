/*
 * Supplies the filter choices for the accounts synthesis screen and holds the filter the user has
 * selected. Currency choices come from loading the synthesis once, without forcing a refresh, and
 * combining it with the currency account state stream. The selected filter lives in one
 * MutableStateFlow: getFilterFlow, getFilter and hasActiveFilter read it, while resetFilter and
 * updateFilter replace it.
 */
package fr.lantabex.pulsar.accounts.domain.usecase.synthesis

import fr.lantabex.pulsar.accounts.ui.synthesis.account.filter.AccountFilter
import fr.lantabex.pulsar.accounts.ui.synthesis.account.filter.AccountSituation
import fr.lantabex.pulsar.accounts.ui.synthesis.account.filter.AccountStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.rx3.asFlow
import kotlinx.coroutines.rx3.await

internal class AccountFilterUseCase(
    private val synthesisHelper: SynthesisHelper,
    private val currencyAccountHelper: CurrencyAccountHelper
) {

    fun getAccountSituations(): List<AccountSituation> =
        AccountSituation.entries

    fun getAccountStatuses(): List<AccountStatus> = AccountStatus.entries

    suspend fun getCurrencies(): Flow<CurrencyFilterState> {
        // await suspends until the Single succeeds; an error from the synthesis refresh is thrown
        // to the caller instead of producing a state.
        return synthesisHelper.refreshSynthesis(forceRefresh = false).await().let { synthesis ->
            val synthesisFlow = flowOf(synthesis)
            val currencyFlow = currencyAccountHelper.getCurrencyAccountState(synthesis).asFlow()

            // synthesisFlow emits a single value, so combine emits once for each currency account
            // state. Loading maps to Loading, Result maps to a currency list, and any other state
            // maps to Disabled.
            combine(synthesisFlow, currencyFlow) { currentSynthesis, currencyAccountState ->
                when (currencyAccountState) {
                    is CurrencyAccountState.Loading -> CurrencyFilterState.Loading
                    is CurrencyAccountState.Result -> {
                        // Accounts without a balance, or whose balance has no currency, are
                        // skipped. The set removes duplicate local currencies.
                        val currencies = currentSynthesis
                            .mapNotNull { account -> account.balance?.currency }
                            .toSet()
                        val remoteCurrencies = currencyAccountState.amounts.values
                            .mapNotNull { balance -> balance?.currency }
                        // Set plus list keeps local currencies first and drops repeats. For
                        // example, local {EUR, USD} plus remote [USD, CHF] gives [EUR, USD, CHF].
                        CurrencyFilterState.Currencies((currencies + remoteCurrencies).toList())
                    }
                    else -> CurrencyFilterState.Disabled
                }
            }
        }
    }

    /**
     * Starts as a default AccountFilter; this is the single shared source for every read and write
     * below.
     */
    private val filterFlow = MutableStateFlow(AccountFilter())

    fun getFilterFlow(): Flow<AccountFilter> = filterFlow

    fun getFilter(): AccountFilter = filterFlow.value

    /**
     * Uses equals against a new default AccountFilter, so the result depends on how AccountFilter
     * defines equality.
     */
    fun hasActiveFilter(): Boolean = filterFlow.value != AccountFilter()

    fun resetFilter() {
        filterFlow.update { AccountFilter() }
    }

    suspend fun updateFilter(newFilter: AccountFilter) {
        // A StateFlow conflates equal values, so emitting a filter equal to the current one does
        // not notify collectors.
        filterFlow.emit(newFilter)
    }
}
