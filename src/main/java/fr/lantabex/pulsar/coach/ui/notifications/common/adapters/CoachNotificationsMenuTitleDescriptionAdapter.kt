/*
 * Binds a label-and-detail row whose title is a string resource and whose detail is resolved from
 * a string factory. Taps reach a parameterless callback only when the item is enabled.
 */
package fr.lantabex.pulsar.coach.ui.notifications.common.adapters

import fr.lantabex.pulsar.coach.R
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.adapters.bindLabelDetail
import fr.lantabex.pulsar.ui.databinding.ListItemLabelDetailBinding
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

internal class CoachNotificationsMenuTitleDescriptionAdapter<T : NotificationsTitleDescriptionItemData>(
    model: T,
    private val callback: () -> Unit
) : ItemAdapter<T>(model = model, layoutId = R.layout.list_item_label_detail) {
    /**
     * No icon is passed here, unlike the account amount row; isEnabled goes by name because the
     * icon argument before it is skipped.
     */
    override fun BaseViewHolder.bind() {
        bindLabelDetail(
                ListItemLabelDetailBinding.bind(itemView),
                context.getString(
                    model.item.title
                ),
                model.item.label.resolveString(context),
                isEnabled = model.item.isEnabled,
            )
            .setOnClickListener {
                // The listener is set even on disabled items, so this check keeps those rows
                // inert. isEnabled also dims the row.
                if (model.item.isEnabled) {
                    // callback carries no item data, so any item context has to be captured by
                    // whoever builds this adapter.
                    callback()
                }
            }
    }
}
