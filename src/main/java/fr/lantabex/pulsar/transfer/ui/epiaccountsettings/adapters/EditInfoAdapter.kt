/*
 * Binds one EditInfoItem row: the title resource and the resolved value go into the row's text
 * views. The callback is tied only to the edit button, not to the whole row as in the account row
 * adapter.
 */
package fr.lantabex.pulsar.transfer.ui.epiaccountsettings.adapters

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.transfer.R
import fr.lantabex.pulsar.transfer.databinding.EditInfoItemBinding
import fr.lantabex.pulsar.transfer.ui.epiaccountsettings.adapters.EpiAccountSettingsEntry.EditInfoItem
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

class EditInfoAdapter(
    model: EditInfoItem,
    private val callback: () -> Unit
) : ItemAdapter<EditInfoItem>(model, R.layout.edit_info_item) {

    /**
     * The title is a string resource id set directly. The value is resolved against the context.
     */
    override fun BaseViewHolder.bind() {
        // The binding is recreated from itemView on every bind rather than cached in the holder.
        val binding = EditInfoItemBinding.bind(itemView)
        binding.editInfoTitle.setText(model.title)
        binding.editInfoValue.text = model.text.resolveString(context)

        InstrumentationCallbacks.D(binding.editInfoButton) {
            callback()
        }

    }
}
