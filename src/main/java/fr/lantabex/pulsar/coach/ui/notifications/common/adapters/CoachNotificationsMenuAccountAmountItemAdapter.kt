package fr.lantabex.pulsar.coach.ui.notifications.common.adapters

import fr.lantabex.pulsar.coach.R
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.adapters.bindLabelDetail
import fr.lantabex.pulsar.ui.databinding.ListItemLabelDetailBinding
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

/**
 * Label and detail row for an account amount, with icon and enabled state taken from the model. A
 * tap hands the model's index to onClickAction.
 */
internal class CoachNotificationsMenuAccountAmountItemAdapter<T : NotificationAccountAmountItemData>(
    model: T,
    private val onClickAction: (Int) -> Unit
) : ItemAdapter<T>(model = model, layoutId = R.layout.list_item_label_detail) {
    
    override fun BaseViewHolder.bind() {
        bindLabelDetail(
                ListItemLabelDetailBinding.bind(itemView),
                model.item.title.resolveString(context),
                model.item.detail.resolveString(context),
                model.item.icon,
                model.item.isEnabled
            )
            .setOnClickListener { onClickAction(model.item.index) }
    }
}
