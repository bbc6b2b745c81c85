/*
 * Binds a detail entry to a label row that shows its title and status text. The click listener is
 * attached only when a callback was supplied, so rows built without one get no listener from this
 * adapter.
 */
package fr.lantabex.pulsar.securpass.ui.settings.adapters

import fr.lantabex.pulsar.securpass.R
import fr.lantabex.pulsar.ui.adapters.bindLabelDetail
import fr.lantabex.pulsar.ui.databinding.ListItemLabelDetailBinding
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import fr.lantabex.pulsar.ui.utils.setDebouncedClickListener

internal class SecurPassDetailAdapter(
    model: SecurPassDetailEntry,
    private val callback: (() -> Unit)? = null
) : ItemAdapter<SecurPassDetailEntry>(model, R.layout.b) {

    override fun BaseViewHolder.bind() {
        bindLabelDetail(
            ListItemLabelDetailBinding.bind(itemView),
            text = context.getString(model.title),
            subtext = context.getString(model.status),
            iconRes = R.drawable.c.takeIf { model.enabled }
        ).also { view ->
            callback?.let { onEntryClickListener ->
                view.setDebouncedClickListener { onEntryClickListener() }
            }
        }
    }
}
