/*
 * Binds one orderable checkbook row. It shows the title upper-cased with toUpperFrench, and a tap
 * anywhere on the row passes the row's format type code to the onClick callback.
 */
package fr.lantabex.pulsar.checkbook.ui.typechoice.adapter

import fr.lantabex.pulsar.checkbook.R
import fr.lantabex.pulsar.checkbook.databinding.CheckbookAvailableItemBinding
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.toUpperFrench
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

internal class CheckbookAvailableItemAdapter(model: CheckbookEntry.Available, private val onClick: (String) -> Unit) :
    ItemAdapter<CheckbookEntry.Available>(model, R.layout.checkbook_available_item) {

    override fun BaseViewHolder.bind() {
        CheckbookAvailableItemBinding.bind(itemView).apply {

            title.text = model.title.toUpperFrench()

            root.setOnClickListener {
                // The callback receives the format type code, not the displayed title.
                onClick(model.formatTypeCode)
            }
        }
    }
}
