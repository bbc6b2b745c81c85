/*
 * Renders a subscription advert row from any AdServiceECBSubscriptionData. It resolves the model's
 * string resources with the item view's context and fills the shared ad-service layout with a
 * fixed picto.
 */
package fr.lantabex.pulsar.cards.ui.manage.list.adapter

import fr.lantabex.pulsar.cards.R
import fr.lantabex.pulsar.ui.databinding.AdServiceBinding
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import fr.lantabex.pulsar.ui.widget.bind

class CardManageListECBSubscriptionAdapter<T : AdServiceECBSubscriptionData>(
        model: T,
        private val onClick: () -> Unit
) : ItemAdapter<T>(
        model = model,
        layoutId = R.layout.a
) {

    override fun BaseViewHolder.bind() {
        val context = itemView.context
        AdServiceBinding.bind(itemView).bind(
                picto = R.drawable.z,
                title = context.getString(model.getTitle()),
                description = model.getDescription()?.let { context.getString(it) },
                action = context.getString(model.getButtonText()) to onClick
        )
    }
}
