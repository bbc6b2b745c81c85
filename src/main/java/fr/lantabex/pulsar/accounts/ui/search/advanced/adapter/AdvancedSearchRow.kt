/*
 * Row types for the advanced search list: a load-more marker, a header summarising the match count
 * and total, a result that pairs a transaction with the search text, and a hint. The header's
 * label and total both depend on the count.
 */
package fr.lantabex.pulsar.accounts.ui.search.advanced.adapter

import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.ui.model.TransactionUIModel
import fr.lantabex.pulsar.accounts.ui.search.classic.adapter.SearchResultData
import fr.lantabex.pulsar.sdk.domain.model.amount.Amount
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources

internal sealed interface AdvancedSearchRow {
    data object LoadMore : AdvancedSearchRow
    data class Header(
        val count: Int,
        val value: Amount?,
        val pageSize: Int
    ) : AdvancedSearchRow, SearchResultData {
        /**
         * For example, count 0 gives G4 and count 1 gives H4. Count 3 gives I4 with "3" when value
         * is null, and F4 with "3" otherwise.
         */
        override val label: StringFactory
            get() = when {
                count == 0 -> fromResources(R.string.G4)
                count == 1 -> fromResources(R.string.H4)
                value == null -> fromResources(
                    R.string.I4,
                    count.toString()
                )

                else -> fromResources(
                    R.string.F4,
                    count.toString()
                )
            }
        /**
         * With zero or one match no total is shown, even when value is set.
         */
        override val amount: Amount?
            get() = if (count < 2) null else value
    }

    data class Result(
        val transaction: TransactionUIModel,
        val search: String
    ) : AdvancedSearchRow

    data class Hint(
        override val shouldDisplayInformationOnly: Boolean = false,
        override val information: Int = R.string.U4
    ) : AdvancedSearchRow, SearchHint
}
