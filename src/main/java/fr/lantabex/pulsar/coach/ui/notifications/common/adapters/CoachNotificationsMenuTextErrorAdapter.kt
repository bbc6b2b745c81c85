/*
 * Shows the message of a detail menu TextError entry in the error text of a dedicated layout,
 * found through view binding.
 */
package fr.lantabex.pulsar.coach.ui.notifications.common.adapters

import fr.lantabex.pulsar.coach.R
import fr.lantabex.pulsar.coach.databinding.CoachNotificationsListItemTextErrorBinding
import fr.lantabex.pulsar.coach.ui.notifications.detail.adapters.CoachNotificationsDetailMenuEntry
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

class CoachNotificationsMenuTextErrorAdapter(model: CoachNotificationsDetailMenuEntry.TextError) :
    ItemAdapter<CoachNotificationsDetailMenuEntry.TextError>(model = model, layoutId = R.layout.coach_notifications_list_item_text_error) {
    
    override fun BaseViewHolder.bind() {
        CoachNotificationsListItemTextErrorBinding
            .bind(itemView).apply {
                // error is passed to setText as a string resource id; the row sets no click
                // listener, so it only displays the message.
                errorText.setText(model.error)
            }
    }
}
