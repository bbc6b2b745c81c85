/*
 * Renders a MakeAppointment entry in the label-with-picto row layout. It resolves the title
 * resource id to text and runs the callback whenever the view returned by bindPictoText is tapped.
 */
package fr.lantabex.pulsar.contact.ui.main.adapters

import fr.lantabex.pulsar.contact.R
import fr.lantabex.pulsar.ui.adapters.bindPictoText
import fr.lantabex.pulsar.ui.databinding.ListItemLabelPictoBinding
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

internal class AppointmentAdapter(model: MakeAppointment, private val callback: () -> Unit) :
    ItemAdapter<MakeAppointment>(model, R.layout.list_item_label_picto) {
    override fun BaseViewHolder.bind() {
        ListItemLabelPictoBinding.bind(itemView)
            .bindPictoText(context.getString(model.title), model.picto).setOnClickListener { callback.invoke() }
    }
}
