/*
 * Defines the closed set of rows a core mandates list can hold: a search bar, search status text,
 * a loader, an error, mandate rows, section headers, a display-more button and an empty
 * placeholder. Several rows also implement shared adapter data interfaces from the UI library, so
 * they supply the fields those interfaces declare.
 */
package fr.lantabex.pulsar.directdebit.ui.coremandates

import fr.lantabex.pulsar.directdebit.R
import fr.lantabex.pulsar.directdebit.domain.model.CoreMandatesItem
import fr.lantabex.pulsar.directdebit.ui.common.DirectDebitBaseEntry
import fr.lantabex.pulsar.directdebit.ui.main.adapter.SearchAndFilterEvent
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.ui.adapters.ButtonAdapterData
import fr.lantabex.pulsar.ui.adapters.EmptyListData
import fr.lantabex.pulsar.ui.adapters.TextAdapterData

sealed interface CoreMandatesEntry : DirectDebitBaseEntry {
    /**
     * The defaults give a search bar with no badge, search turned off and a hint taken from string
     * resources.
     */
    data class SearchAndFilter(
        override val shouldDisplayBadge: Boolean = false,
        override val searchEnabled: Boolean = false,
        override val hint: StringFactory = fromResources(R.string.G),
    ) : CoreMandatesEntry, SearchAndFilterEvent

    data class SearchStatus(override val text: StringFactory) : CoreMandatesEntry, TextAdapterData
    data object Loader : CoreMandatesEntry
    data object Error : CoreMandatesEntry
    data class CoreMandateOperation(val item: CoreMandatesItem) : CoreMandatesEntry
    data class CoreMandateSection(
        val title: StringFactory,
        val description: StringFactory?,
    ) : CoreMandatesEntry

    data class DisplayMore(override val text: StringFactory) :
        CoreMandatesEntry,
        ButtonAdapterData

    /**
     * Title, description and icon are resource ids; the description is optional and the icon
     * defaults to a drawable resource.
     */
    data class EmptyList(
        override val title: Int,
        override val description: Int? = null,
        override val icon: Int = R.drawable.f,
    ) : EmptyListData, CoreMandatesEntry
}
