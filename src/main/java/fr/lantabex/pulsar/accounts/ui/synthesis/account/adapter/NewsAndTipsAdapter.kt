/*
 * Binds a news-and-tips row for any model implementing NewsAndTipsAdapterData; binding only wires
 * the row's action button to the onClick callback and never reads the model.
 */
package fr.lantabex.pulsar.accounts.ui.synthesis.account.adapter

import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.databinding.AccountListItemNewsAndTipsBinding
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

class NewsAndTipsAdapter<T>(
    model: T,
    private val onClick: () -> Unit
) : ItemAdapter<T>(model, R.layout.account_list_item_news_and_tips) where T : NewsAndTipsAdapterData {

    override fun BaseViewHolder.bind() {
        AccountListItemNewsAndTipsBinding.bind(itemView).actionButton.setOnClickListener {
            onClick()
        }
    }
}
