/*
 * Binds a LabelDetailEntry to a row that shows a label over a resolved description, and passes the
 * entry to the callback when the row is clicked.
 */
package fr.lantabex.pulsar.settings.ui.main.adapters

import android.view.View
import fr.lantabex.pulsar.login.R
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.adapters.bindLabelDetail
import fr.lantabex.pulsar.ui.databinding.ListItemLabelDetailBinding
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

class LabelDetailAdapter(
        model: LabelDetailEntry,
        private val callback: (LabelDetailEntry) -> Unit
) : ItemAdapter<LabelDetailEntry>(model, R.layout.list_item_label_detail) {

    override fun BaseViewHolder.bind() {
        with(ListItemLabelDetailBinding.bind(itemView)) {
            // The listener is attached even when isActionEnabled is false; that flag only goes to
            // bindLabelDetail, which returns the view that gets the listener.
            bindLabelDetail(
                    this,
                    text = model.label.resolveString(context),
                    subtext = model.description.resolveString(context),
                    isEnabled = model.isActionEnabled
            ).setOnClickListener(::onItemClick)
        }
    }

    /**
     * Passes on the entry this adapter was built with, whichever view was clicked.
     */
    private fun onItemClick(view: View) {
        callback(model)
    }
}
