/*
 * Lists the row types a company mandate screen can put in its list. All of them share
 * DirectDebitBaseEntry, so they fit the entries of DirectDebitCommonSearchState.ShowContent. Most
 * rows also implement an adapter data interface (info box, section, error or text), and they hold
 * their texts as StringFactory values rather than plain strings.
 */
package fr.lantabex.pulsar.directdebit.ui.companymandates

import fr.lantabex.pulsar.directdebit.R
import fr.lantabex.pulsar.directdebit.ui.common.DirectDebitBaseEntry
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.ui.adapters.ErrorAdapterData
import fr.lantabex.pulsar.ui.adapters.InfoBoxData
import fr.lantabex.pulsar.ui.adapters.SectionAdapterData
import fr.lantabex.pulsar.ui.adapters.TextAdapterData
import fr.lantabex.pulsar.ui.widget.InfoBox.InfoBoxStyle

sealed interface CompanyMandateEntry : DirectDebitBaseEntry {

    data class SearchAndFilter(val shouldDisplayBadge: Boolean = false) : CompanyMandateEntry

    data class CompanyMandate(val item: CompanyMandateUIModel) : CompanyMandateEntry

    data class InfoBox(
        override val title: StringFactory,
        override val text: StringFactory,
        override val actionText: StringFactory?,
        override val style: InfoBoxStyle,
    ) : CompanyMandateEntry,
        InfoBoxData

    data class Title(
        override val title: StringFactory,
    ) : CompanyMandateEntry, SectionAdapterData

    /**
     * The title defaults to a string resource and the description to null, so Error() can be built
     * with no arguments.
     */
    data class Error(
        override val title: StringFactory = fromResources(R.string.v2),
        override val description: StringFactory? = null,
    ) : CompanyMandateEntry, ErrorAdapterData

    /**
     * Unlike Error, this carries no texts of its own.
     */
    data object GenericError : CompanyMandateEntry

    data class Label(
        override val text: StringFactory,
    ) : CompanyMandateEntry, TextAdapterData
}
