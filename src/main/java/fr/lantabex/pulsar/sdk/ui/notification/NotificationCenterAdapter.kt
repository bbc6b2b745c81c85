/*
 * Binds one notification row: it applies the message state's background colour, title style and
 * unread dot, fills the title, message and resolved date, and passes the model to the callback
 * when the row is tapped.
 */
package fr.lantabex.pulsar.sdk.ui.notification

import android.view.View
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import fr.lantabex.pulsar.sdk.R
import fr.lantabex.pulsar.sdk.databinding.ListItemNotificationMessageBinding
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveCharSequence
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import fr.lantabex.pulsar.ui.utils.getThemeColor

internal class NotificationCenterAdapter(
    model: NotificationCenterMessageUiModel,
    private val callback: (NotificationCenterMessageUiModel) -> Unit
) : ItemAdapter<NotificationCenterMessageUiModel>(
    model,
    R.layout.list_item_notification_message
) {

    private fun onItemClicked(view: View) {
        callback(model)
    }

    /**
     * Runs on each bind, so the click listener and state styling are set again for every reused
     * view; a null dateInformation leaves the date empty.
     */
    override fun BaseViewHolder.bind() {
        val binding = ListItemNotificationMessageBinding.bind(itemView)
        binding.apply {
            root.setOnClickListener(::onItemClicked)
            root.setBackgroundColor(root.context.getThemeColor(model.notificationMessageState.background))
            title.text = model.title
            TextViewCompat.setTextAppearance(title, model.notificationMessageState.titleStyle)
            message.text = model.message
            date.text = model.dateInformation?.resolveCharSequence(context)
            dotSeen.isVisible = model.notificationMessageState.newVisibility
        }
    }

}
