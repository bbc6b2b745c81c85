/*
 * Shows the accounts as rows and narrows them by a search text. search hands the text to an async
 * filter wrapper, which calls onFilterResults; that builds one row adapter per matching account
 * and replaces the items. accountList holds the rows now shown, so getItemCount stays in step with
 * them.
 */
package fr.lantabex.pulsar.smartwithdrawal.ui.creation.accounts.adapter

import fr.lantabex.pulsar.sdk.ui.controller.filtering.AsyncFilterWrapper
import fr.lantabex.pulsar.sdk.ui.controller.filtering.FilterResultCallback
import fr.lantabex.pulsar.smartwithdrawal.ui.creation.accounts.SmartWithdrawalTokenCreationAccountFilteringStrategy
import fr.lantabex.pulsar.smartwithdrawal.ui.creation.accounts.model.SmartWithdrawalAccountUIModel
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter

class SmartWithdrawalAccountListAdapter(
    private val callback: (SmartWithdrawalAccountUIModel) -> Unit,
    private var accountList: List<SmartWithdrawalAccountUIModel>
) : GenericRecyclerViewAdapter<SmartWithdrawalAccountUIModel>(
    initialItems = accountList.map {
        SmartWithdrawalAccountAdapter(
            model = it,
            callback = callback
        )
    }
), FilterResultCallback<SmartWithdrawalAccountUIModel> {

    // listToFilter gets the list passed at construction. Reassigning accountList later does not
    // change it, so every search filters the full starting list.
    private val filterWrapper = AsyncFilterWrapper(
        listToFilter = accountList,
        filterResultCallback = this,
        filterStrategy = SmartWithdrawalTokenCreationAccountFilteringStrategy()
    )

    // Counts the current filtered list, not the starting one, so after a search that matches two
    // accounts this returns 2.
    override fun getItemCount(): Int = accountList.size

    fun search(searchInput: String?) {
        filterWrapper.filter(searchInput)
    }

    // Results arrive as a Set, so equal data-class models become one row, and the row order
    // follows toList on that set.
    override fun onFilterResults(filteredList: Set<SmartWithdrawalAccountUIModel>) {
        accountList = filteredList.toList()

        // Fresh row adapters are built for the results, each with the same callback, before
        // updateItems swaps them in.
        val newAdapterList = accountList.map {
            SmartWithdrawalAccountAdapter(
                model = it,
                callback = callback
            )
        }
        updateItems(newItems = newAdapterList)
    }
}
