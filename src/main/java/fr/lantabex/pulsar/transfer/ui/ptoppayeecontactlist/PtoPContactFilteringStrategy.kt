/*
 * Decides which phone contacts match the payee search. A contact matches when the query appears,
 * ignoring case, in its name, in its numbers joined by spaces, or in those numbers with their
 * spaces removed.
 */
package fr.lantabex.pulsar.transfer.ui.ptoppayeecontactlist

import fr.lantabex.pulsar.sdk.datasource.phonecontact.PhoneContact
import fr.lantabex.pulsar.sdk.ui.controller.filtering.FilterStrategy

internal class PtoPContactFilteringStrategy : FilterStrategy<PhoneContact> {
    override fun matches(item: PhoneContact, searchInput: String): Boolean {
        // For the number "12 34 56", the query "2345" matches only the third, space-stripped form
        // "123456".
        val filterList =
                listOf(item.name,
                        item.phoneNumbers.joinToString(" "),
                        item.phoneNumbers.joinToString(" ") { it.replace(" ", "") })
        return filterList.any { it.contains(searchInput, true) }
    }

    // Every contact compares equal, so the incoming order is kept
    override fun sortComparator(): Comparator<PhoneContact> = compareBy { null }

}
