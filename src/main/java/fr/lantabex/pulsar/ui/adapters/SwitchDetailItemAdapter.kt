/*
 * Binds a switch row with text and subtext. Both strings are resolved on each bind and passed,
 * with the model's flags, to bindSwitchDetail, which also attaches handleCheckedChange so that
 * toggles reach onCheckedChange.
 */
package fr.lantabex.pulsar.ui.adapters

import fr.lantabex.pulsar.ui.R
import android.widget.CompoundButton
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.databinding.ListItemSwitchDetailBinding
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import fr.lantabex.pulsar.ui.widget.SafeSwitch

class SwitchDetailItemAdapter<T : SwitchDetailAdapterData>(
    model: T,
    private val onCheckedChange: (SafeSwitch, Boolean) -> Unit
) : ItemAdapter<T>(model, R.layout.list_item_switch_detail) {

    private fun handleCheckedChange(switch: CompoundButton, value: Boolean) {
        // The listener is attached only to switchView, so this cast holds only if that view is a
        // SafeSwitch; otherwise it throws.
        onCheckedChange(switch as SafeSwitch, value)
    }

    override fun BaseViewHolder.bind() {
        val binding = ListItemSwitchDetailBinding.bind(itemView)
        binding.bindSwitchDetail(
            text = model.text.resolveString(context),
            subtext = model.subtext.resolveString(context),
            isChecked = model.isChecked,
            isEnabled = model.isEnabled,
            listener = ::handleCheckedChange
        )
    }
}
