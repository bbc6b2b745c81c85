/*
 * Binds one AgencyOpenDaysUi day into an open-days list row. The ItemAdapter base keeps the model
 * and the layout id, and bind fills the row's four text views from that model.
 */
package fr.lantabex.pulsar.contact.ui.agency.adapter

import androidx.core.view.isVisible
import fr.lantabex.pulsar.contact.R
import fr.lantabex.pulsar.contact.databinding.AgencyOpenDaysRecyclerviewItemBinding
import fr.lantabex.pulsar.contact.ui.agency.AgencyOpenDaysUi
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

internal class AgencyOpenDaysItemAdapter(
    openDay: AgencyOpenDaysUi,
) : ItemAdapter<AgencyOpenDaysUi>(
    model = openDay,
    layoutId = R.layout.agency_open_days_recyclerview_item
) {

    /**
     * A new binding is made over itemView on each bind, and every view is set again, so a reused
     * row shows no old values.
     */
    override fun BaseViewHolder.bind() {
        val itemBinding = AgencyOpenDaysRecyclerviewItemBinding.bind(itemView)

        itemBinding.hoursText.apply {
            text = context.getString(model.dayLabel)
            // Keeps the view's current typeface family and applies only the style the model gives.
            setTypeface(typeface, model.typeFaceDayLabel)
        }

        itemBinding.extraText.apply {
            text = model.getOpeningScheduleText(context)
            setTypeface(typeface, model.openingDayScheduleTypeFace)
        }

        itemBinding.dayName.apply {
            text = model.closingDaySchedule
            setTypeface(typeface, model.closingDayScheduleTypeFace)
        }

        // The status text is shown only when both the opening and the closing schedule are
        // non-null. If either one is null, it is hidden.
        itemBinding.statusText.isVisible = with(model) {
            openingDaySchedule != null && closingDaySchedule != null
        }
    }
}
