/*
 * Binds a card-menu entry to a switch row that shows the action label and the activation state.
 * Changes are reported with the model's flags, not with the switch's new value.
 */
package fr.lantabex.pulsar.cards.ui.manage.menu.adapters

import fr.lantabex.pulsar.cards.R
import fr.lantabex.pulsar.cards.ui.manage.menu.models.CardMenuEntry
import fr.lantabex.pulsar.ui.databinding.ListItemSwitchBinding
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

internal class CardMenuListItemSwitchAdapter(
    model: CardMenuEntry.ListItemSwitch,
    private val onSwitchCheckedChanged: (Boolean, Boolean) -> Unit
) : ItemAdapter<CardMenuEntry.ListItemSwitch>(
    model, R.layout.J0
) {

    override fun BaseViewHolder.bind() {

        val binding = ListItemSwitchBinding.bind(this.itemView)

        binding.switchView.apply {
            tag = model.actionSwitch.name
            text = context.getString(model.actionSwitch.value)
            setSafeChecked(model.isActivated)
            // A disabled switch is only dimmed; it can still toggle and report.
            alpha = if (model.isEnabled) 1.0f else 0.7f
            // This listener is attached after the checked state is set, so this bind's own update
            // is not reported through it. Both arguments come from the model as it was at bind
            // time.
            setOnCheckedChangeListener { _, _ ->
                onSwitchCheckedChanged(model.isEnabled, model.isActivated)
            }
        }
    }
}
