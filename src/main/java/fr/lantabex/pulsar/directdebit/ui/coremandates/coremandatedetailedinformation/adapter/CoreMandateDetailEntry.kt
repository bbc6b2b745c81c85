/*
 * Closed set of mandate detail rows: a title-and-content row, or an error row holding only a
 * title.
 */
package fr.lantabex.pulsar.directdebit.ui.coremandates.coremandatedetailedinformation.adapter

import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

sealed class CoreMandateDetailEntry {

    data class DetailedInformationEntry(
            val title: StringFactory,
            val content: StringFactory,
            val isAccountPro: Boolean = false
    ) : CoreMandateDetailEntry()

    data class ErrorEntry(override val title: StringFactory) : CoreMandateDetailEntry(), CoreMandateErrorItem
}
