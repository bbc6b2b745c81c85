/*
 * Drives the account filter screen from a working copy of the filter and grouping type, read once
 * from the two use cases at construction. start combines the grouping, status, situation and
 * currency sources into AccountFilterState.Data. The change methods only edit the working copy,
 * and nothing reaches the use cases until applyFilters stores both values and emits the close
 * effect.
 */
package fr.lantabex.pulsar.accounts.ui.synthesis.account.filter

import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.domain.usecase.synthesis.AccountFilterUseCase
import fr.lantabex.pulsar.accounts.domain.usecase.synthesis.AccountGroupingUseCase
import fr.lantabex.pulsar.accounts.domain.usecase.synthesis.CurrencyFilterState
import fr.lantabex.pulsar.accounts.domain.usecase.synthesis.GroupingType
import fr.lantabex.pulsar.accounts.ui.synthesis.account.filter.adapter.AccountFilterItem
import fr.lantabex.pulsar.sdk.ui.mvi.BaseViewModel
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromText
import fr.lantabex.pulsar.sdk.utils.tuples.Quadruple
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf

internal class AccountFilterViewModel(
    dispatcherProvider: DispatcherProvider,
    private val accountFilterUseCase: AccountFilterUseCase,
    private val groupingUseCase: AccountGroupingUseCase,
) : BaseViewModel(
    dispatcherProvider = dispatcherProvider,
    initialState = AccountFilterState.Loading,
) {

    /**
     * Edited by the change methods; the use case keeps its own value until applyFilters writes
     * this back.
     */
    private var filter: AccountFilter = accountFilterUseCase.getFilter()
    private var groupingType: GroupingType = groupingUseCase.groupingType

    /**
     * combine emits only after each of the four sources has emitted once, so the state stays
     * Loading until the currencies source delivers its first value; collectLatest drops an
     * unfinished rebuild when a newer value arrives.
     */
    fun start() = action {
        combine(
            createGroupingItemsFlow(),
            createStatusItems(),
            createSituationItems(),
            accountFilterUseCase.getCurrencies()
        ) { groupingFilterItem, statusFilterItem, situationFilterItem, currenciesState ->
            Quadruple(
                groupingFilterItem,
                statusFilterItem,
                situationFilterItem,
                currenciesState
            )
        }.collectLatest { quadruple ->
            val accountFilterItems = listOf(
                AccountFilterItem.Section(R.string.v3.fromResources()),
                quadruple.first,
                AccountFilterItem.Section(R.string.r3.fromResources()),
                quadruple.second,
                quadruple.third,
                createCurrencyItem(quadruple.fourth)
            )
            // Entries may be null because createCurrencyItem returns null for some inputs, which
            // Data's nullable element type allows.
            setState(AccountFilterState.Data(items = accountFilterItems))
        }
    }

    /**
     * Single-emission flow whose selected flags are read from filter when start builds it, so a
     * later changeSituation does not alter the item already emitted.
     */
    private fun createSituationItems() = flowOf(
        AccountFilterItem.Situation(
            title = R.string.h3.fromResources(),
            items = accountFilterUseCase.getAccountSituations().map { situation ->
                situation to (filter.accountSituation == situation)
            }
        )
    )

    private fun createStatusItems() = flowOf(
        AccountFilterItem.Status(
            title = R.string.l3.fromResources(),
            items = accountFilterUseCase.getAccountStatuses().map { status ->
                status to (filter.accountStatus == status)
            }
        )
    )

    /**
     * Runs for every currencies emission, so its selected flags use the filter as it stands then;
     * Loading maps to a placeholder item, and an empty list or any other state maps to null.
     */
    private fun createCurrencyItem(currenciesState: CurrencyFilterState) =
        when (currenciesState) {
            is CurrencyFilterState.Loading -> AccountFilterItem.CurrencyLoading
            is CurrencyFilterState.Currencies ->
                if (currenciesState.currencies.isNotEmpty()) {
                    AccountFilterItem.Currency(
                        title = R.string.g3.fromResources(),
                        items = currenciesState.currencies.map { currency ->
                            currency.fromText() to (filter.currencies.contains(currency))
                        }
                    )
                } else {
                    null
                }
            else -> null
        }

    /**
     * Shows the grouping type stored in the use case, not the pending groupingType field.
     */
    private fun createGroupingItemsFlow() =
        flowOf(
            AccountFilterItem.Grouping(groupingUseCase.groupingType)
        )

    fun applyFilters() {
        action {
            accountFilterUseCase.updateFilter(filter)
            groupingUseCase.groupingType = groupingType
            // Sent after both writes, so the stored filter and grouping are already updated when
            // the close effect goes out.
            sendEffect(AccountFilterCloseEffect)
        }
    }

    fun toggleCurrency(currency: String) {
        action {
            // Flips one currency: with EUR selected, toggling EUR removes it and a second toggle
            // adds it back.
            val currencies = if (filter.currencies.contains(currency)) {
                filter.currencies - currency
            } else {
                filter.currencies + currency
            }
            filter = filter.copy(currencies = currencies)
        }
    }

    fun changeSituation(situation: AccountSituation) = action {
        filter = filter.copy(accountSituation = situation)
    }

    fun changeStatus(status: AccountStatus) = action {
        filter = filter.copy(accountStatus = status)
    }

    fun resetFilters() {
        // Set synchronously before applyFilters, so these reset values are the ones it stores.
        filter = AccountFilter()
        groupingType = GroupingType.ACCOUNT_FAMILY
        applyFilters()
    }

    fun changeGroupingType(groupingType: GroupingType) {
        this.groupingType = groupingType
    }

}
