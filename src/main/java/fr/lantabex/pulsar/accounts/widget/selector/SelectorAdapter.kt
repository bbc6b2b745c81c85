/*
 * Binds each string as a label row and, on a debounced click, passes that same string to onSelect.
 */
package fr.lantabex.pulsar.accounts.widget.selector

import fr.lantabex.pulsar.sdk.R
import fr.lantabex.pulsar.ui.adapters.bindLabelText
import fr.lantabex.pulsar.ui.databinding.ListItemLabelBinding
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import fr.lantabex.pulsar.ui.utils.setDebouncedClickListener

class SelectorAdapter(
    model: String,
    val onSelect: (String) -> Unit
) : ItemAdapter<String>(model, R.layout.list_item_label) {

    override fun BaseViewHolder.bind() {
        ListItemLabelBinding.bind(itemView).run {
            bindLabelText(model, null).run {
                setDebouncedClickListener {
                    // The displayed label is what is passed here; SelectorDialogFragment ignores
                    // it and reports its own map key.
                    onSelect(model)
                }
            }
        }
    }
}
