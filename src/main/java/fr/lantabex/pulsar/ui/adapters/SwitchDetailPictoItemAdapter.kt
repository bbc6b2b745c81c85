/*
 * Binds a switch row with a picture, a main text and a subtext: each bind resolves both model
 * strings against the view's context and passes them, with the checked, picture and enabled
 * values, to bindSwitchDetailPicto.
 */
package fr.lantabex.pulsar.ui.adapters

import fr.lantabex.pulsar.ui.R
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.databinding.ListItemSwitchDetailPictoBinding
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import fr.lantabex.pulsar.ui.widget.SafeSwitch

class SwitchDetailPictoItemAdapter<T : SwitchDetailPictoAdapterData>(
    model: T,
    private val onCheckedChange: SafeSwitch.(Boolean) -> Unit
) : ItemAdapter<T>(model, R.layout.list_item_switch_detail_picto) {

    override fun BaseViewHolder.bind() {
        with(ListItemSwitchDetailPictoBinding.bind(itemView)) {
            // The listener casts the toggled view to SafeSwitch and calls the handler on it, so
            // the layout's switch must be a SafeSwitch.
            bindSwitchDetailPicto(
                    model.text.resolveString(context),
                    model.subtext.resolveString(context),
                    model.isChecked,
                    model.pictoRes,
                    model.isEnabled) { button, isChecked -> onCheckedChange(button as SafeSwitch, isChecked) }
        }
    }

}
