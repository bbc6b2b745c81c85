/*
 * Binds a BalanceRow.PeriodDetails row to a period item that shows an amount and an info label.
 * The item has a backward and a forward step button, whose clicks call the caller's stepBackward
 * and stepForward callbacks.
 */
package fr.lantabex.pulsar.coach.ui.balance.adapter

import android.view.View
import fr.lantabex.pulsar.coach.R
import fr.lantabex.pulsar.coach.databinding.CommonPeriodDetailsListItemBinding
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

class BalancePeriodDetailsAdapter(
        model: BalanceRow.PeriodDetails,
        private val stepBackward: () -> Unit,
        private val stepForward: () -> Unit
) : ItemAdapter<BalanceRow.PeriodDetails>(model, R.layout.common_period_details_list_item) {

    override fun BaseViewHolder.bind() {
        CommonPeriodDetailsListItemBinding.bind(itemView).apply {
            amountText.text = model.amount.resolveString(context)
            labelText.text = model.info.resolveString(context)

            // Each step button is GONE when its flag is false, so a row that can step in only one
            // direction shows just that button; the listener is attached either way.
            secondButton.visibility = if (model.canStepForward) View.VISIBLE else View.GONE
            secondButton.setOnClickListener { stepForward() }

            firstButton.visibility = if (model.canStepBackward) View.VISIBLE else View.GONE
            firstButton.setOnClickListener { stepBackward() }
        }
    }
}
