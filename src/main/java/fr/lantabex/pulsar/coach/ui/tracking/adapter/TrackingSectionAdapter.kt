/*
 * Binds a section title row whose root view is a TextView, resolving the row's name string against
 * the view's context.
 */
package fr.lantabex.pulsar.coach.ui.tracking.adapter

import android.widget.TextView
import fr.lantabex.pulsar.coach.R
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

internal class TrackingSectionAdapter(model: TrackingRow.Section) :
    ItemAdapter<TrackingRow.Section>(model, R.layout.coach_tracking_section_list_item) {

    override fun BaseViewHolder.bind() {
        // The cast fails if the layout's root is not a TextView.
        with(itemView as TextView) {
            text = model.name.resolveString(this@bind.context)
        }
    }
}
