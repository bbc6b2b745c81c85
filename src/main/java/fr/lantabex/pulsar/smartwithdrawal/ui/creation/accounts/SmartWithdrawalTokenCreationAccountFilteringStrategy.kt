/*
 * Tells the account filter which items match a query and in what order: an item matches when its
 * name, number or user name contains the query, ignoring case, and a null field never matches.
 */
package fr.lantabex.pulsar.smartwithdrawal.ui.creation.accounts

import fr.lantabex.pulsar.sdk.ui.controller.filtering.FilterStrategy
import fr.lantabex.pulsar.smartwithdrawal.ui.creation.accounts.model.SmartWithdrawalAccountUIModel

class SmartWithdrawalTokenCreationAccountFilteringStrategy: FilterStrategy<SmartWithdrawalAccountUIModel> {

    override fun sortComparator(): Comparator<SmartWithdrawalAccountUIModel> {
        // Every item gets the same null key, so all items compare equal and a stable sort keeps
        // the incoming order.
        return compareBy<SmartWithdrawalAccountUIModel> { null }
    }

    override fun matches(item: SmartWithdrawalAccountUIModel, searchInput: String): Boolean {
        // For example, the query "ab" matches an account named "CAB"; an empty query matches any
        // item with at least one non-null field, since every string contains "".
        return listOf(
            item.accountName,
            item.accountNumber,
            item.userName
        ).any { it?.contains(searchInput, true) ?: false }
    }
}
