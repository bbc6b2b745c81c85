/*
 * Base view model for the filter screens, starting from the Empty state. Subclasses do the
 * loading, the account and status selection, the reset and the apply, and this class only adds
 * fixed entry points that forward to them.
 */
package fr.lantabex.pulsar.directdebit.ui.common.filter

import fr.lantabex.pulsar.directdebit.ui.common.DirectDebitBaseStatusEnum
import fr.lantabex.pulsar.directdebit.ui.main.model.DirectDebitAccountUIModel
import fr.lantabex.pulsar.sdk.ui.mvi.BaseViewModel
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider
import fr.lantabex.pulsar.sdk.ui.mvi.Empty

internal abstract class DirectDebitCommonFilterViewModel(
    dispatcherProvider: DispatcherProvider
) : BaseViewModel(
    dispatcherProvider, Empty
) {

    abstract fun loadFilters(onLoad: Boolean = false)
    /**
     * Gives callers a no-argument way to load with onLoad set to true, since calling loadFilters()
     * alone defaults it to false.
     */
    fun loadFiltersOnLoad() {
        loadFilters(true)
    }

    abstract fun onAccountsSelected(accountsSelected: List<DirectDebitAccountUIModel>)
    abstract fun onStatusSelected(selectedStatus: DirectDebitBaseStatusEnum?)
    abstract fun onStatusesSelected(selectedStatuses: List<DirectDebitBaseStatusEnum>)
    /**
     * Each save function passes its argument straight to the matching on function, so only the
     * subclass decides what saving does.
     */
    fun saveAccountsSelected(accountsSelected: List<DirectDebitAccountUIModel>) = onAccountsSelected(accountsSelected)
    fun saveSelectedStatus(selectedStatus: DirectDebitBaseStatusEnum?) = onStatusSelected(selectedStatus)
    fun saveSelectedStatuses(selectedStatuses: List<DirectDebitBaseStatusEnum>) = onStatusesSelected(selectedStatuses)
    abstract fun onReset()
    abstract fun onApply()
}
