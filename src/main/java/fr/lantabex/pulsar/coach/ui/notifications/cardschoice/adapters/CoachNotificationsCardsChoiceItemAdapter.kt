/*
 * Binds one card row of the choice list from a CardsChoiceItemEntry: card-type icon, owner,
 * resolved card label, account label, pan and a deferred badge. The row does not change its own
 * state; it reports the card id through onChecked and leaves the toggling and redrawing to the
 * caller.
 */
package fr.lantabex.pulsar.coach.ui.notifications.cardschoice.adapters

import androidx.core.view.isGone
import fr.lantabex.pulsar.coach.R
import fr.lantabex.pulsar.coach.databinding.CoachNotificationsCardsChoiceRecyclerviewItemBinding
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import fr.lantabex.pulsar.ui.utils.setCheckedSilently

class CoachNotificationsCardsChoiceItemAdapter(
    model: CoachNotificationsCardsChoiceMenuEntry.CardsChoiceItemEntry,
    private val onChecked: (String) -> Unit
) : ItemAdapter<CoachNotificationsCardsChoiceMenuEntry.CardsChoiceItemEntry>(model, R.layout.coach_notifications_cards_choice_recyclerview_item) {

    override fun BaseViewHolder.bind() {
        val itemBinding = CoachNotificationsCardsChoiceRecyclerviewItemBinding.bind(itemView).apply {
            pcCardTypeIcon.setImageResource(model.type.icon)
            tvTitle.text = model.owner
            tvSuptitle.text = model.cardLabel.resolveString(this@bind.context)
            tvAccountSuptitle.text = model.accountLabel
            tvInfoLabel.text = model.pan
            // The deferred badge is gone, not just invisible, for non-deferred cards.
            cardDeferred.isGone = !model.deferred
        }

        // Both a checkbox change and a tap on the row send the same id. The callback therefore
        // means "toggle this card" and carries no checked value.
        itemBinding.checkbox.setCheckedSilently(model.isChecked) { _, _ ->
            onChecked(model.id)
        }
        itemBinding.root.setOnClickListener {
            onChecked(model.id)
        }
    }
}
