/*
 * Binds the row that opens account customization. Its button forwards every click to onClick
 * without arguments, and the model itself is never read.
 */
package fr.lantabex.pulsar.accounts.ui.synthesis.customize.adapter

import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.databinding.SynthesisCustomizeAccountsItemBinding
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

class CustomizeAccountsItemAdapter(
    model: SynthesisCustomizeItem.CustomizeAccountsItem,
    private val onClick: () -> Unit
) : ItemAdapter<SynthesisCustomizeItem.CustomizeAccountsItem>(model, R.layout.V0) {

    override fun BaseViewHolder.bind() {
        SynthesisCustomizeAccountsItemBinding.bind(itemView).apply {
            button.setOnClickListener { onClick() }
        }
    }
}
