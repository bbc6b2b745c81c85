/*
 * Binds a biometry entry to a switch row that shows its title, its subtitle and its configured
 * flag. On a toggle, the handler writes the new state into the entry's configured field in place
 * and then passes that same entry to the callback, so the callback already sees the new value.
 */
package fr.lantabex.pulsar.securpass.ui.settings.adapters

import fr.lantabex.pulsar.securpass.R
import fr.lantabex.pulsar.ui.adapters.bindSwitchDetail
import fr.lantabex.pulsar.ui.databinding.ListItemSwitchDetailBinding
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

internal class SecurPassBiometryAdapter(
    model: SecurPassBiometryEntry,
    private val callback: (SecurPassBiometryEntry) -> Unit
) : ItemAdapter<SecurPassBiometryEntry>(model, R.layout.d) {

    override fun BaseViewHolder.bind() {
        ListItemSwitchDetailBinding.bind(itemView).bindSwitchDetail(
            text = context.getString(model.title),
            subtext = context.getString(model.subtitle),
            isChecked = model.configured
        ) { _, isChecked ->
            model.configured = isChecked
            callback(model)
        }
    }
}
