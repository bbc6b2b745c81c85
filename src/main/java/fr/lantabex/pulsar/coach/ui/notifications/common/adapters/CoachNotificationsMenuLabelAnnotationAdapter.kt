/*
 * Shows the string resource of a detail menu LabelAnnotation entry in the annotation text of its
 * own layout, reaching the view through view binding rather than a lookup by id.
 */
package fr.lantabex.pulsar.coach.ui.notifications.common.adapters

import fr.lantabex.pulsar.coach.R
import fr.lantabex.pulsar.coach.databinding.CoachNotificationsListItemLabelAnnotationBinding
import fr.lantabex.pulsar.coach.ui.notifications.detail.adapters.CoachNotificationsDetailMenuEntry
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

class CoachNotificationsMenuLabelAnnotationAdapter(model: CoachNotificationsDetailMenuEntry.LabelAnnotation) :
    ItemAdapter<CoachNotificationsDetailMenuEntry.LabelAnnotation>(model = model, layoutId = R.layout.coach_notifications_list_item_label_annotation) {
    
    override fun BaseViewHolder.bind() {
        CoachNotificationsListItemLabelAnnotationBinding
            .bind(itemView).apply {
                // setText with an Int treats label as a string resource id, so a number that is
                // not a valid resource fails when the row is bound.
                annotationText.setText(model.label)
            }
    }
}
