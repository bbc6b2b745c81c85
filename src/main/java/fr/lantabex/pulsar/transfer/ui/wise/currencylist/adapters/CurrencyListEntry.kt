/*
 * Sealed set of row kinds for the currency list: a currency, a section header and a search field.
 * Header and SearchEntry also meet the section and search adapter contracts through their
 * overridden properties.
 */
package fr.lantabex.pulsar.transfer.ui.wise.currencylist.adapters

import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.transfer.R
import fr.lantabex.pulsar.ui.adapters.SearchAdapterData
import fr.lantabex.pulsar.ui.adapters.SectionAdapterData

sealed interface CurrencyListEntry {

    data class CurrencyUI(
        val label: String,
        val code: String,
        val image: Int,
        val isPopular: Boolean,
    ) : CurrencyListEntry

    data class Header(

        override val title: StringFactory,

        ) : CurrencyListEntry, SectionAdapterData

    /**
     * Built with no arguments, it takes its hint from a string resource and requests focus.
     */
    data class SearchEntry(
        override val queryHint: StringFactory = fromResources(R.string.transfer_currency_list_search_hint),
        override val isFocusRequested: Boolean = true,
    ) : CurrencyListEntry, SearchAdapterData
}
