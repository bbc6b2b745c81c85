/*
 * Binds any settings entry to a plain label row that shows only its title. When a callback is
 * given, the row gets a debounced click listener, and a null callback leaves the row without a
 * listener from this adapter. The callback has no default value, so callers must pass null
 * explicitly.
 */
package fr.lantabex.pulsar.securpass.ui.settings.adapters

import fr.lantabex.pulsar.securpass.R
import fr.lantabex.pulsar.ui.adapters.bindLabelText
import fr.lantabex.pulsar.ui.databinding.ListItemLabelBinding
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import fr.lantabex.pulsar.ui.utils.setDebouncedClickListener

internal class SecurPassSimpleAdapter(
    model: SecurPassSettingsEntry,
    private val callback: (() -> Unit)?
) : ItemAdapter<SecurPassSettingsEntry>(model, R.layout.a) {

    override fun BaseViewHolder.bind() {
        ListItemLabelBinding.bind(itemView).bindLabelText(
            text = context.getString(model.title)
        ).also { view ->
            callback?.let { onEntryClickListener ->
                view.setDebouncedClickListener { onEntryClickListener() }
            }
        }
    }
}
