/*
 * Binds a Header model to a section title row by showing its resolved title.
 */
package fr.lantabex.pulsar.settings.ui.main.adapters

import android.widget.TextView
import fr.lantabex.pulsar.login.R
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

class HeaderAdapter(model: Header) : ItemAdapter<Header>(model, R.layout.list_item_header) {

    /**
     * The cast requires the root of list_item_header to be a TextView itself; any other root view
     * throws ClassCastException here.
     */
    override fun BaseViewHolder.bind() {
        (itemView as TextView).text = model.title.resolveString(context)
    }
}
