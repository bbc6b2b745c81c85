package fr.lantabex.pulsar.settings.ui.main.adapters

import android.widget.CompoundButton
import fr.lantabex.pulsar.login.R
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.adapters.bindSwitchDetail
import fr.lantabex.pulsar.ui.databinding.ListItemSwitchDetailBinding
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

class SwitchDetailAdapter(
        model: SwitchDetailEntry,
        private val callback: (SwitchDetailEntry) -> Unit
) : ItemAdapter<SwitchDetailEntry>(model, R.layout.list_item_switch_detail) {

    override fun BaseViewHolder.bind() {
        with(ListItemSwitchDetailBinding.bind(itemView)) {
            // The switch starts from isChecked, so it shows the state last stored in the model.
            bindSwitchDetail(
                    text = model.label.resolveString(context),
                    subtext = model.description.resolveString(context),
                    isChecked = model.isChecked,
                    isEnabled = model.isActionEnabled,
                    listener = ::onCheckedChanged
            )
        }
    }

    /**
     * Writes the new state into the entry before calling back, so the receiver reads the toggled
     * value from isChecked; the entry is changed in place.
     */
    private fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        model.isChecked = isChecked
        callback(model)
    }
}
