/*
 * Models each kind of row the direct debit main list can show as one sealed type, so code that
 * builds or renders the list can branch over every case in a `when`. Entries carry only display
 * data, and several adapters in this package each take one case and bind it to its own layout.
 */
package fr.lantabex.pulsar.directdebit.ui.main.adapter

import fr.lantabex.pulsar.directdebit.R
import fr.lantabex.pulsar.directdebit.ui.common.DirectDebitBaseEntry
import fr.lantabex.pulsar.directdebit.ui.main.transactions.DirectDebitTypeEnum
import fr.lantabex.pulsar.directdebit.ui.main.transactions.DirectDebitUIModel
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.ui.adapters.SectionAdapterData

sealed interface DirectDebitEntry : DirectDebitBaseEntry {

    data object Error : DirectDebitEntry

    /**
     * Defaults give a row with no badge, search disabled and the direct debit search hint; it also
     * implements SearchAndFilterEvent so DirectDebitMainSearchFilterAdapter can bind it.
     */
    data class SearchAndFilter(
        override val shouldDisplayBadge: Boolean = false,
        override val searchEnabled: Boolean = false,
        override val hint: StringFactory = R.string.direct_debit_search_hint.fromResources(),
    ) : DirectDebitEntry, SearchAndFilterEvent

    data class Type(
        val directDebitType: DirectDebitTypeEnum,
        val isDirectDebitTypeActivated: Boolean,
    ) : DirectDebitEntry

    data class Title(
        private val title: StringFactory,
    ) : DirectDebitEntry {
        fun getTitle(): StringFactory = title
    }

    data class Transaction(
        val item: DirectDebitUIModel,
    ) : DirectDebitEntry

    data object NoTransaction : DirectDebitEntry

    data class Section(
        override val title: StringFactory,
    ) : DirectDebitEntry, SectionAdapterData

}
