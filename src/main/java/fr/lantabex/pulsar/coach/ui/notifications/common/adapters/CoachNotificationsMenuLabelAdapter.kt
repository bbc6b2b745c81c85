/*
 * Binds a detail menu Label entry to a text view through its string resource.
 */
package fr.lantabex.pulsar.coach.ui.notifications.common.adapters

import android.widget.TextView
import fr.lantabex.pulsar.coach.R
import fr.lantabex.pulsar.coach.ui.notifications.detail.adapters.CoachNotificationsDetailMenuEntry
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

class CoachNotificationsMenuLabelAdapter(model: CoachNotificationsDetailMenuEntry.Label) :
    ItemAdapter<CoachNotificationsDetailMenuEntry.Label>(model = model, layoutId = R.layout.coach_notifications_list_item_label) {
    
    override fun BaseViewHolder.bind() {
        // The !! throws if the layout has no view with id label, so the layout and this id must
        // stay in step.
        itemView.findViewById<TextView>(R.id.label)!!
            .setText(model.label)
    }
}
