/*
 * Binds one card-menu entry to a single button with two click paths: taps on the enabled button go
 * to onItemClicked, and taps on the row itself go to onDisabledItemClicked.
 */
package fr.lantabex.pulsar.cards.ui.manage.menu.adapters

import fr.lantabex.pulsar.cards.R
import fr.lantabex.pulsar.cards.databinding.CardManageMenuTertiaryButtonBinding
import fr.lantabex.pulsar.cards.ui.manage.menu.models.CardMenuEntry
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

internal class CardMenuListItemLabelTertiaryAdapter(
    model: CardMenuEntry.ListItemLabelTertiary,
    private val onItemClicked: () -> Unit,
    private val onDisabledItemClicked: () -> Unit
) : ItemAdapter<CardMenuEntry.ListItemLabelTertiary>(model, R.layout.f0) {

    override fun BaseViewHolder.bind() {
        val binding = CardManageMenuTertiaryButtonBinding.bind(this.itemView)

        binding.button.apply {
            text = context.getString(model.actionLabel.value)
            setOnClickListener { onItemClicked() }
            isEnabled = model.enabled
            // Clickable and focusable must be cleared after setOnClickListener, because that call
            // makes the view clickable again. A disabled but clickable view still consumes
            // touches, so clearing it lets taps reach the root listener.
            if (model.enabled.not()) {
                isClickable = false
                isFocusable = false
            }
        }
        binding.root.setOnClickListener { onDisabledItemClicked() }
        binding.root.alpha = if (model.enabled) 1.0f else 0.7f
    }
}
