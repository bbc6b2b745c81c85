/*
 * Binds one tip card from any TipAdapterData. The icon, caption and text are set from resource
 * ids, and tapping the card passes the tip's navigation key to onNavigate.
 */
package fr.lantabex.pulsar.accounts.ui.synthesis.account.adapter

import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.databinding.AccountListItemTipBinding
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

internal class TipAdapter<T : TipAdapterData>(
    model: T,
    private val onNavigate: (key: NavigationKey) -> Unit
) : ItemAdapter<T>(model, R.layout.account_list_item_tip) {

    override fun BaseViewHolder.bind() {
        with(AccountListItemTipBinding.bind(itemView)) {
            // setImageResource and setText read these ints as drawable and string resource ids.
            icon.setImageResource(model.imageResource)
            caption.setText(model.title)
            text.setText(model.description)
            card.setOnClickListener { onNavigate.invoke(model.navigationKey) }
        }
    }
}
