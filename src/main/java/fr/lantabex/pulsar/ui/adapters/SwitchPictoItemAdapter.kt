/*
 * Binds a switch row with a picture: each bind resolves the model's text against the view's
 * context and passes it, with the checked flag, drawable id and enabled flag, to bindSwitchPicto.
 */
package fr.lantabex.pulsar.ui.adapters

import fr.lantabex.pulsar.ui.R
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.databinding.ListItemSwitchPictoBinding
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import fr.lantabex.pulsar.ui.widget.SafeSwitch

class SwitchPictoItemAdapter<T : SwitchPictoAdapterData>(
    model: T,
    private val onCheckedChange: SafeSwitch.(Boolean) -> Unit
) : ItemAdapter<T>(model, R.layout.list_item_switch_picto) {

    override fun BaseViewHolder.bind() {
        with(ListItemSwitchPictoBinding.bind(itemView)) {
            // The toggled view is cast to SafeSwitch and made the receiver of the caller's
            // handler.
            bindSwitchPicto(
                    model.text.resolveString(context),
                    model.isChecked,
                    model.pictoRes,
                    model.isEnabled) { button, isChecked -> onCheckedChange(button as SafeSwitch, isChecked) }
        }
    }

}
