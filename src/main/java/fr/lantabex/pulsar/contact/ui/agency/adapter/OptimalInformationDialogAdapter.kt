/*
 * Binds one OptimalInformationDialogItem.Schedule into a dialog list row. ItemAdapter holds the
 * model and the layout, and bind writes the day and hours texts.
 */
package fr.lantabex.pulsar.contact.ui.agency.adapter

import fr.lantabex.pulsar.contact.R
import fr.lantabex.pulsar.contact.databinding.OptimalInformationDialogItemBinding
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

internal class OptimalInformationDialogAdapter(
    model: OptimalInformationDialogItem.Schedule,
) : ItemAdapter<OptimalInformationDialogItem.Schedule>(
    model = model,
    layoutId = R.layout.optimal_information_dialog_item
) {
    /**
     * Builds a new binding over itemView on every call and overwrites both texts, so a recycled
     * row keeps nothing from its earlier model.
     */
    override fun BaseViewHolder.bind() {
        OptimalInformationDialogItemBinding.bind(itemView).apply {
            dayText.setText(model.day)
            hoursText.setText(model.hours)
        }
    }
}
