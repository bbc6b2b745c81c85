/*
 * Binds a selectable card row: the resolved card label, the free label and a checkbox. A checkbox
 * tap and a row tap both call onSwitchToggled with the card id and the wanted state.
 */
package fr.lantabex.pulsar.accounts.ui.aggregation.bank.choices.adapter

import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.databinding.AggregationBankCardItemBinding
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

internal class AggregationCardAdapter(
    model: AggregationAccountRow.Card,
    private val onSwitchToggled: (String, Boolean) -> Unit
) : ItemAdapter<AggregationAccountRow.Card>(
    model = model,
    layoutId = R.layout.aggregation_bank_card_item
) {

    override fun BaseViewHolder.bind() {
        AggregationBankCardItemBinding.bind(itemView).apply {
            valueView.text = model.cardLabel.resolveString(context = context)
            labelView.text = model.label
            checkBox.apply {
                isChecked = model.isChecked
                setOnClickListener {
                    // Sends the flip of the bound model state, e.g. a row bound as checked reports
                    // (id, false).
                    onSwitchToggled(model.id, !model.isChecked)
                }
            }
            // A row tap toggles the checkbox itself, then reports the box's new state.
            root.setOnClickListener {
                checkBox.apply {
                    isChecked = !isChecked
                    onSwitchToggled(model.id, isChecked)
                }
            }
        }
    }

}
