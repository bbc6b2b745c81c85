/*
 * Shows a Header's title in list_item_header. bind casts the item's root view to TextView, so that
 * layout's root must be a TextView or binding fails.
 */
package fr.lantabex.pulsar.contact.ui.main.adapters

import android.widget.TextView
import fr.lantabex.pulsar.contact.R
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

internal class HeaderAdapter(model: Header) : ItemAdapter<Header>(model, R.layout.list_item_header) {
    override fun BaseViewHolder.bind() {
        (itemView as TextView).setText(model.title)
    }
}
