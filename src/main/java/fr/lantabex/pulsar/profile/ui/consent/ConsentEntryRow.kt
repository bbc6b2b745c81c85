/*
 * Defines the closed set of row kinds shown on the consent screen. The activity turns each one
 * into an item adapter with an exhaustive when, so a new variant needs a matching branch there.
 * The title and subtitle rows also implement shared adapter data interfaces.
 */
package fr.lantabex.pulsar.profile.ui.consent

import fr.lantabex.pulsar.profile.domain.model.ConsentRgpdCategories
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.ui.adapters.SectionAdapterData
import fr.lantabex.pulsar.ui.adapters.TextAdapterData

sealed interface ConsentEntryRow {

    data class ConsentTitleUiModel(
        override val title: StringFactory
    ) : ConsentEntryRow, SectionAdapterData

    data class ConsentSubtitleUiModel(
        override val text: StringFactory
    ) : ConsentEntryRow, TextAdapterData

    /**
     * Holds one consent category and whether its switch is currently on.
     */
    data class ConsentSwitchTileUiModel(
        val consentRgpdCategories: ConsentRgpdCategories,
        val isChecked: Boolean
    ) : ConsentEntryRow

    data object ConsentUnavailableServiceUiModel : ConsentEntryRow

    data object ConsentInfoBoxUiModel : ConsentEntryRow

    data class ConsentDataProtectUiModel(
        val label: Int
    ) : ConsentEntryRow
}
