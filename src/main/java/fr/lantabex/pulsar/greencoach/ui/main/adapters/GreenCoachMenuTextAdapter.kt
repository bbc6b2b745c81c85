/*
 * Binds a GreenCoachMenuTextItem into GreenCoachMenuTextItemBinding by setting its text on the
 * single text view, with no tap handling.
 */
package fr.lantabex.pulsar.greencoach.ui.main.adapters

import fr.lantabex.pulsar.greencoach.databinding.GreenCoachMenuTextItemBinding
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

class GreenCoachMenuTextAdapter protected constructor() : ItemAdapter<GreenCoachMenuTextItem>(null, 0) {
    override fun BaseViewHolder.bind() = GreenCoachMenuTextItemBinding
        .bind(itemView)
        .run {
            textView.setText(model.text)
        }
}
