/*
 * Binds a main menu default item as a label-and-detail row and reports each tap with the item's
 * notification id.
 */
package fr.lantabex.pulsar.coach.ui.notifications.common.adapters

import fr.lantabex.pulsar.coach.R
import fr.lantabex.pulsar.coach.domain.model.enums.CoachNotificationIdEnum
import fr.lantabex.pulsar.coach.ui.notifications.main.adapters.CoachNotificationsMainMenuEntry
import fr.lantabex.pulsar.ui.adapters.bindLabelDetail
import fr.lantabex.pulsar.ui.databinding.ListItemLabelDetailBinding
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

/**
 * callback defaults to a no-op, so rows built without one still take taps but do nothing.
 */
class CoachNotificationsMenuTitleDescriptionDefaultAdapter(
    model: CoachNotificationsMainMenuEntry.NotificationsTitleDescriptionDefaultItem,
    private val callback: (CoachNotificationIdEnum) -> Unit = {}
) : ItemAdapter<CoachNotificationsMainMenuEntry.NotificationsTitleDescriptionDefaultItem>(model, R.layout.list_item_label_detail) {

    override fun BaseViewHolder.bind() {
        bindLabelDetail(
                ListItemLabelDetailBinding.bind(itemView),
                context.getString(
                    model.title
                ),
                model.description.joinToString(" - ") {
                    // Each description resource is resolved and joined with " - ", so resources
                    // reading A and B give "A - B", and an empty list gives empty detail text.
                    context.getString(it)
                },
            )
            .setOnClickListener {
                // Unlike the title-description adapter, no enabled check guards this call.
                callback(model.notification)
            }
    }
}
