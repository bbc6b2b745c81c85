/*
 * Binds any TextAdapterData as the text of a centered label, resolving that text against the row's
 * context at bind time.
 */
package fr.lantabex.pulsar.coach.ui.notifications.common.adapters

import android.widget.TextView
import fr.lantabex.pulsar.coach.R
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.adapters.TextAdapterData
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

class CoachNotificationsMenuLabelCenteredAdapter<T : TextAdapterData>(model: T) :
    ItemAdapter<T>(model = model, layoutId = R.layout.coach_notifications_list_item_label_centered) {
    
    override fun BaseViewHolder.bind() {
        // The text is resolved again on each bind, and a layout without a label view throws
        // through the !!.
        itemView.findViewById<TextView>(R.id.label)!!
            .text = model.text.resolveString(context)
    }
}
