/*
 * Binds one Account entry of the aggregation configuration list into its row. The label, amount
 * and family each fill one view, and tapping the row runs the callback given at construction. The
 * row does not pass the account identifier to that callback.
 */
package fr.lantabex.pulsar.accounts.ui.aggregation.configuration.bank.adapters

import android.view.View
import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.databinding.AggregationConfigurationAccountItemBinding
import fr.lantabex.pulsar.accounts.ui.aggregation.configuration.bank.adapters.AggregationConfigurationEntry.Account
import fr.lantabex.pulsar.accountssdk.utils.extension.setAmount
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

class AggregationConfigurationAccountItemAdapter(
    model: Account,
    private val onEditClicked: () -> Unit,
) : ItemAdapter<Account>(model, R.layout.U) {

    /**
     * The binding is rebuilt from itemView on every bind. Setting the click listener replaces any
     * earlier one, so a recycled row only ever calls this adapter's callback.
     */
    override fun BaseViewHolder.bind() {
        with(AggregationConfigurationAccountItemBinding.bind(itemView)) {
            titleView.text = model.label
            amountView.setAmount(model.amount)
            subtitleView.text = model.family
            root.setOnClickListener { handleEditClick(it) }
        }
    }

    private fun handleEditClick(it: View?) {
        onEditClicked()
    }
}
