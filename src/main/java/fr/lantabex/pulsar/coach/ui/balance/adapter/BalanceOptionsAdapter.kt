/*
 * Binds a BalanceRow.Options row to a two-chip options item. The first chip shows the resolved
 * account label and calls onAccountSelection when clicked. The second chip shows the period text
 * and calls onPeriodSelection.
 */
package fr.lantabex.pulsar.coach.ui.balance.adapter

import android.view.View
import fr.lantabex.pulsar.coach.R
import fr.lantabex.pulsar.coach.databinding.CommonOptionsListItemBinding
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

class BalanceOptionsAdapter(
        model: BalanceRow.Options,
        private val onAccountSelection: () -> Unit,
        private val onPeriodSelection: () -> Unit
) : ItemAdapter<BalanceRow.Options>(model, R.layout.common_options_list_item) {

    override fun BaseViewHolder.bind() {
        CommonOptionsListItemBinding.bind(itemView).apply {
            secondChip.text = model.selectedPeriod
            secondChip.setOnClickListener { onPeriodSelection() }

            firstChip.text = model.selectedAccount.resolveString(context)
            // When account selection is disabled, the chip is GONE so it takes no space, though
            // its click listener is still attached.
            firstChip.visibility = if (model.isAccountSelectionEnabled) View.VISIBLE else View.GONE
            firstChip.setOnClickListener { onAccountSelection() }
        }
    }
}
