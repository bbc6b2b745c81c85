package fr.lantabex.pulsar.contact.ui.agency.adapter

import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.ui.adapters.ButtonAdapterData
import fr.lantabex.pulsar.ui.adapters.SectionAdapterData
import fr.lantabex.pulsar.ui.adapters.TextAdapterData

/**
 * Rows of the optimal information sheet, in the order the presenter adds them; sealed, so a when
 * over the rows covers them all.
 */
sealed interface OptimalInformationDialogItem {
    data class Title(override val title: StringFactory) : OptimalInformationDialogItem, SectionAdapterData

    data class Description(override val text: StringFactory) : OptimalInformationDialogItem, TextAdapterData

    /**
     * One opening day: its label and its hours.
     */
    data class Schedule(val day: String, val hours: String) : OptimalInformationDialogItem

    data class Mention(override val text: StringFactory) : OptimalInformationDialogItem, TextAdapterData

    data class PrimaryButton(override val text: StringFactory) : OptimalInformationDialogItem, ButtonAdapterData

    data class SecondaryButton(override val text: StringFactory) : OptimalInformationDialogItem, ButtonAdapterData
}
