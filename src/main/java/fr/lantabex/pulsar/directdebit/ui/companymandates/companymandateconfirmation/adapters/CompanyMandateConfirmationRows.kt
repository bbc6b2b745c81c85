package fr.lantabex.pulsar.directdebit.ui.companymandates.companymandateconfirmation.adapters

import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.ui.adapters.SectionAdapterData
import fr.lantabex.pulsar.ui.adapters.TextAdapterData

/**
 * Rows of the company mandate confirmation screen.
 */
sealed class CompanyMandateConfirmationRows {
    data class Title(override val title: StringFactory) : CompanyMandateConfirmationRows(), SectionAdapterData
    data class Text(override val text: StringFactory) : CompanyMandateConfirmationRows(), TextAdapterData
    data class Mention(override val text: StringFactory) : CompanyMandateConfirmationRows(), TextAdapterData
}
