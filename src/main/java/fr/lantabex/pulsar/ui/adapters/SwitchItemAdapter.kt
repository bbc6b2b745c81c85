/*
 * Binds a plain switch row: on each bind the model's text is resolved against the view's context
 * and passed, with the checked and enabled flags, to bindSwitch.
 */
package fr.lantabex.pulsar.ui.adapters

import fr.lantabex.pulsar.ui.R
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.databinding.ListItemSwitchBinding
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import fr.lantabex.pulsar.ui.widget.SafeSwitch

class SwitchItemAdapter<T : SwitchAdapterData>(
    model: T,
    private val onCheckedChange: SafeSwitch.(Boolean) -> Unit
) : ItemAdapter<T>(model, R.layout.list_item_switch) {

    override fun BaseViewHolder.bind() {
        with(ListItemSwitchBinding.bind(itemView)) {
            // The toggled view is cast to SafeSwitch and made the receiver of the caller's
            // handler.
            bindSwitch(
                    model.text.resolveString(context),
                    model.isChecked,
                    model.isEnabled) { button, isChecked -> onCheckedChange(button as SafeSwitch, isChecked) }
        }
    }

}
