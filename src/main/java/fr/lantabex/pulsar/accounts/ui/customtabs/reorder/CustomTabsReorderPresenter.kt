/*
 * Shows the user's view filters in their stored order, tracks how the user drags them around, and
 * saves the new order. start loads the filters and keeps their ids twice, as a fixed baseline and
 * as a working copy. Each onRowMoved edits only the working copy. The confirm button is enabled
 * only while the copy differs from the baseline. saveOrder sends the working copy and reports
 * success or failure to the view.
 */
package fr.lantabex.pulsar.accounts.ui.customtabs.reorder

import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.domain.usecase.CustomTabsUseCase
import fr.lantabex.pulsar.accounts.domain.usecase.SynthesisViewFiltersUseCase
import fr.lantabex.pulsar.accounts.domain.usecase.toLabelFactory
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromQuantityResources
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import java.util.Collections

class CustomTabsReorderPresenter(
    scheduler: SchedulerProvider,
    private val synthesisViewFiltersUseCase: SynthesisViewFiltersUseCase,
    private val customTabsUseCase: CustomTabsUseCase
) : AbstractPresenter<CustomTabsReorderContract.View>(scheduler), CustomTabsReorderContract.Presenter {

    /**
     * Filter ids in the order they were loaded, sorted by each filter's order value; these are
     * never changed after start.
     */
    private var originalOrder = mutableListOf<String>()
    private var currentOrder = mutableListOf<String>()

    override fun start() {
        view.setConfirmEnabled(false)
        synthesisViewFiltersUseCase.getSynthesisViewFiltersWithViewsIdDisplayed().handleSubscription(
            { viewFilters ->
                val sortedFilters = viewFilters.sortedBy { it.order }
                // Sorting before mapping keeps the ids in the same order as the rows built below,
                // so row positions match list indexes.
                originalOrder = sortedFilters.map { it.id }.toMutableList()
                // This is a separate copy, so swaps in onRowMoved never touch originalOrder and
                // the comparison stays meaningful.
                currentOrder = originalOrder.toMutableList()

                val filterRows = sortedFilters.map { viewFilter ->
                    FilterRow(
                        label = viewFilter.label.toLabelFactory(),
                        viewInfo = fromQuantityResources(
                            R.plurals.custom_tabs_filter_views_count,
                            viewFilter.synthesisViewIds.size,
                            viewFilter.synthesisViewIds.size.toString()
                        )
                    )
                }
                view.showSynthesisViewFilters(filterRows)
            },
            { view.showGenericError(it) }
        )
    }

    /**
     * Moves the id at from to to through swaps with each neighbour in turn, shifting the ids in
     * between by one. Example: [a,b,c,d] with from 0 and to 2 becomes [b,a,c,d] and then
     * [b,c,a,d].
     */
    override fun onRowMoved(from: Int, to: Int) {
        if (from < to) {
            for (i in from until to) {
                Collections.swap(currentOrder, i, i + 1)
            }
        } else {
            for (i in from downTo to + 1) {
                Collections.swap(currentOrder, i, i - 1)
            }
        }
        // Dragging a row back to where it started makes the lists equal again, which disables
        // confirm.
        view.setConfirmEnabled(originalOrder != currentOrder)
    }

    override fun saveOrder() {
        // The whole current order is sent, not only the rows that moved.
        customTabsUseCase.reorderTabs(currentOrder).handleSubscription(
            { view.showReorderResult(hasSucceeded = true) },
            { view.showReorderResult(hasSucceeded = false) }
        )
    }
}
