/*
 * Binds a LabelEntry to a single-line label row and passes the bound entry to the callback when an
 * enabled row is clicked.
 */
package fr.lantabex.pulsar.settings.ui.main.adapters

import android.view.View
import fr.lantabex.pulsar.login.R
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.adapters.bindLabelText
import fr.lantabex.pulsar.ui.databinding.ListItemLabelBinding
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

class LabelAdapter(
        model: LabelEntry,
        private val callback: (LabelEntry) -> Unit
) : ItemAdapter<LabelEntry>(model, R.layout.list_item_label) {

    override fun BaseViewHolder.bind() {
        with(ListItemLabelBinding.bind(itemView)) {
            // bindLabelText returns the view that should react to taps, and the apply block sets
            // or clears that view's listener.
            bindLabelText(
                    text = model.label.resolveString(context),
                    isEnabled = model.isActionEnabled
            ).apply {
                // Only available entries react to clicks
                if (model.isActionEnabled) {
                    setOnClickListener(::onItemClick)
                } else {
                    // Setting null removes any listener left on the view from an earlier binding,
                    // so a tap on a disabled row does nothing.
                    setOnClickListener(null)
                }
            }
        }
    }

    /**
     * The clicked view is not used; the callback gets the entry this adapter was built with.
     */
    private fun onItemClick(view: View) {
        callback(model)
    }
}
