package fr.lantabex.pulsar.coach.ui.notifications.common.adapters

import fr.lantabex.pulsar.coach.R
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.adapters.bindLabelDetail
import fr.lantabex.pulsar.ui.databinding.ListItemLabelDetailBinding
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

/**
 * Label and detail row for an account amount, with colour and chevron taken from the model. A tap
 * hands the model's accountId to onClickAction, whose type allows null.
 */
internal class CoachNotificationsMenuAccountAmountItemAdapter<T : NotificationAccountAmountItemData>(
    model: T,
    private val onClickAction: (Any?) -> Unit
) : ItemAdapter<T>(model = model, layoutId = R.layout.list_item_label_detail) {
    
    override fun BaseViewHolder.bind() {
        ListItemLabelDetailBinding.bind(itemView)
            .bindLabelDetail(
                model.item.title.resolveString(context),
                model.item.amount.resolveString(context),
                model.item.detailColor,
                model.item.showChevron
            )
            .setOnClickListener { onClickAction(model.item.accountId) }
    }
}
