/*
 * Binds a filter row's chip: the text comes from a string resource and the checked state from the
 * model. Taps go to a no-argument callback.
 */
package fr.lantabex.pulsar.digitalbox.ui.documentlist.adapters

import fr.lantabex.pulsar.digitalbox.R
import fr.lantabex.pulsar.digitalbox.databinding.DigitalBoxFilterButtonItemBinding
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

internal class DigitalBoxFilterButtonAdapter<T : DigitalBoxFilterButtonData>(
    model: T,
    private val callback: () -> Unit,
) : ItemAdapter<T>(model, R.layout.e) {

    override fun BaseViewHolder.bind() = with(DigitalBoxFilterButtonItemBinding.bind(itemView)) {
        chip.text = context.getString(model.title)
        chip.setOnClickListener {
            // Resets the toggle a tap just made, so the chip shows only the model's selection
            // until a new model is bound.
            chip.isChecked = model.isSelected
            callback()
        }
        // Set on every bind so a reused view shows this row's selection.
        chip.isChecked = model.isSelected
    }

}
