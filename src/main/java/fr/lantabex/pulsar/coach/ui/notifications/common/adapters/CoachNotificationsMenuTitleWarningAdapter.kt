/*
 * Fills a section row with a title and a description taken from any TitleWarningItemData model,
 * using the generated binding of layout R.layout.s.
 */
package fr.lantabex.pulsar.coach.ui.notifications.common.adapters

import fr.lantabex.pulsar.coach.R
import fr.lantabex.pulsar.coach.databinding.CoachNotificationsListItemSectionWithWarningBinding
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

internal class CoachNotificationsMenuTitleWarningAdapter<T : TitleWarningItemData>(
    model: T
) : ItemAdapter<T>(
    model = model,
    layoutId = R.layout.s
) {
    override fun BaseViewHolder.bind() {
        val sectionBinding = CoachNotificationsListItemSectionWithWarningBinding.bind(itemView)
        with (sectionBinding) {
            // Int values go through setText(resId), so each must be a valid string resource id.
            title.setText(model.title)
            description.setText(model.description)
        }
    }
}
