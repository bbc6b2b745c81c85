/*
 * Binds a consent switch row: the switch shows the category's description, reflects the model's
 * checked state, and reports user toggles back with the category's consent type.
 */
package fr.lantabex.pulsar.profile.ui.consent.adapter

import fr.lantabex.pulsar.comm.bapi.model.consent.ConsentType
import fr.lantabex.pulsar.profile.R
import fr.lantabex.pulsar.profile.databinding.ConsentRgpdSwitchItemBinding
import fr.lantabex.pulsar.profile.ui.consent.ConsentEntryRow
import fr.lantabex.pulsar.sdk.utils.extension.android.setOnDebouncedCheckedChanged
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

internal class ConsentSwitchTileAdapter(
    model: ConsentEntryRow.ConsentSwitchTileUiModel,
    private val onSwitchSelected: (ConsentType, Boolean) -> Unit,
) : ItemAdapter<ConsentEntryRow.ConsentSwitchTileUiModel>(model, R.layout.h) {
    override fun BaseViewHolder.bind() = with(ConsentRgpdSwitchItemBinding.bind(itemView)) {
        safeSwitch.text = safeSwitch.context.getString(model.consentRgpdCategories.description)
        // The initial state is set before this bind attaches its listener, so that listener does
        // not see the starting value.
        safeSwitch.setSafeChecked(model.isChecked)
        // Each change sends the category's consent type with the new value, so unchecking sends
        // (type, false).
        safeSwitch.setOnDebouncedCheckedChanged { _, isChecked ->
            onSwitchSelected(model.consentRgpdCategories.consentType, isChecked)
        }
    }
}
