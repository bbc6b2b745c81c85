/*
 * Shows an Options entry as a single chip holding the selected account label. A tap only fires the
 * owner's callback, which takes no argument, so the owner decides how the account is chosen.
 */
package fr.lantabex.pulsar.greencoach.ui.actuality.adapters

import fr.lantabex.pulsar.greencoach.R
import fr.lantabex.pulsar.greencoach.databinding.AccountSelectionItemBinding
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

class AccountSelectionAdapter(
    model: ActualityEntry.Options,
    private val onAccountSelection: () -> Unit
) :
    ItemAdapter<ActualityEntry.Options>(model, R.layout.a) {

    override fun BaseViewHolder.bind() {
        AccountSelectionItemBinding.bind(itemView).apply {
            // The StringFactory is resolved at each bind, against the item view's context.
            chip.text = model.selectedAccount.resolveString(context)

            chip.setOnClickListener { onAccountSelection() }
        }
    }
}
