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

    override fun BaseViewHolder.bind() = with(AdServiceBinding.bind(this.itemView)) {
        bind(
                icon = R.drawable.z,
                title = this.context.getString(model.getTitle()),
                subtitle = model.getDescription()?.let { this.context.getString(it) },
                button = this.context.getString(model.getButtonText()) to onClick
        )
    }
}
