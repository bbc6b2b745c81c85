package fr.lantabex.pulsar.cards.ui.manage.list.adapter

import fr.lantabex.pulsar.cards.R
import fr.lantabex.pulsar.ui.databinding.AdServiceBinding
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import fr.lantabex.pulsar.ui.widget.bind

/**
 * Generic over the data interface, so any model giving a title, an optional description and a
 * button text can render as this ad row.
 */
class CardManageListECBSubscriptionAdapter<T : AdServiceECBSubscriptionData>(
        model: T,
        private val onClick: () -> Unit
) : ItemAdapter<T>(
        model = model,
        layoutId = R.layout.a
) {

    override fun bind(holder: BaseViewHolder) = with(AdServiceBinding.bind(holder.itemView)) {
        bind(
                icon = R.drawable.z,
                title = holder.context.getString(model.getTitle()),
                subtitle = model.getDescription()?.let { holder.context.getString(it) },
                button = holder.context.getString(model.getButtonText()) to onClick
        )
    }
}
