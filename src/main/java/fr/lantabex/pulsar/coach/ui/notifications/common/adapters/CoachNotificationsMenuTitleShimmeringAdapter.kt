package fr.lantabex.pulsar.coach.ui.notifications.common.adapters

import fr.lantabex.pulsar.coach.R
import fr.lantabex.pulsar.coach.ui.notifications.main.adapters.CoachNotificationsMainMenuEntry
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import fr.lantabex.pulsar.ui.widget.shimmer.ShimmeringFrameLayout

/**
 * Placeholder row: binding never reads the model and only calls startShimmer() on the
 * ShimmeringFrameLayout R.id.F, once on every bind.
 */
internal class CoachNotificationsMenuTitleShimmeringAdapter(
    model: CoachNotificationsMainMenuEntry.NotificationsShimmering
) : ItemAdapter<CoachNotificationsMainMenuEntry.NotificationsShimmering>(
    model = model,
    layoutId = R.layout.u
) {
    override fun BaseViewHolder.bind() {
        itemView.findViewById<ShimmeringFrameLayout>(R.id.F)!!.startShimmer()
    }
}
