/*
 * Defines the row kinds of the settings list. The two text-only kinds also serve as
 * SectionAdapterData through their title. The two interactive kinds carry the ActionType their row
 * triggers.
 */
package fr.lantabex.pulsar.transfer.ui.epiaccountsettings.adapters

import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.ui.adapters.SectionAdapterData

sealed interface EpiAccountSettingsEntry {
    data class LabelTitle(override val title: StringFactory) : EpiAccountSettingsEntry, SectionAdapterData
    data class LabelText(override val title: StringFactory) : EpiAccountSettingsEntry, SectionAdapterData

    /**
     * title is a raw string resource id, while text is a StringFactory resolved only at bind time.
     */
    data class EditInfoItem(
        val title: Int,
        val text: StringFactory,
        val actionType: ActionType
    ) : EpiAccountSettingsEntry

    data class TransferAccountInfo(
        val ownerLabelName: String,
        val id: String,
        val labelName: String,
        val actionType: ActionType,
    ) : EpiAccountSettingsEntry
}
