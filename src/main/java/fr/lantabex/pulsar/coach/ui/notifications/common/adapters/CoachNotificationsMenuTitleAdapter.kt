/*
 * Renders a section header from any CoachMenuSectionItemData by handing its title resource and
 * enabled flag to the shared section styling.
 */
package fr.lantabex.pulsar.coach.ui.notifications.common.adapters

import fr.lantabex.pulsar.coach.R
import fr.lantabex.pulsar.ui.adapters.applySection
import fr.lantabex.pulsar.ui.databinding.ListItemSectionBinding
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

class CoachNotificationsMenuTitleAdapter<T : CoachMenuSectionItemData>(
    model: T
) : ItemAdapter<T>(model, R.layout.list_item_section) {

    /**
     * No click listener is set here, so headers only display; how isEnabled changes their look is
     * left to applySection.
     */
    override fun BaseViewHolder.bind() {
        ListItemSectionBinding
            .bind(itemView)
            .applySection(
                titleRes = model.title,
                isEnabled = model.isEnabled
            )
    }
}
