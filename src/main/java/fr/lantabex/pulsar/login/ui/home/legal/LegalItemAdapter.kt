/*
 * Binds one legal entry to a label row using layout R.layout.q, showing the entry's title and
 * sending taps to the callback given at construction.
 */
package fr.lantabex.pulsar.login.ui.home.legal

import fr.lantabex.pulsar.login.R
import fr.lantabex.pulsar.ui.adapters.bindLabelText
import fr.lantabex.pulsar.ui.databinding.ListItemLabelBinding
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

class LegalItemAdapter(model: LegalEntry, private val callback: (LegalEntry) -> Unit) :
        ItemAdapter<LegalEntry>(model, R.layout.q) {

    /**
     * Runs for each bind of a view holder; model is the entry passed to the constructor, and the
     * listener is set on what bindLabelText returns.
     */
    override fun BaseViewHolder.bind() {
        ListItemLabelBinding.bind(itemView).bindLabelText(context.getString(model.title)).setOnClickListener {
            callback(model)
        }
    }
}
