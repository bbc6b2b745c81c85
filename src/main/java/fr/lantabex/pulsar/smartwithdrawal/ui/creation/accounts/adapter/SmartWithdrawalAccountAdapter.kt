/*
 * Binds one account row: it fills the account details and a colored amount headline from its
 * model, and reports taps with that same model. The list adapter creates one instance per account
 * and gives each the same callback, so the row itself keeps no selection state.
 */
package fr.lantabex.pulsar.smartwithdrawal.ui.creation.accounts.adapter

import android.view.View

import fr.lantabex.pulsar.sdk.ui.amount.ColoredAmount
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.smartwithdrawal.R
import fr.lantabex.pulsar.smartwithdrawal.databinding.SmartwithdrawalAccountItemBinding
import fr.lantabex.pulsar.smartwithdrawal.ui.creation.accounts.model.SmartWithdrawalAccountUIModel
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

internal class SmartWithdrawalAccountAdapter(
    model: SmartWithdrawalAccountUIModel,
    private val callback: (SmartWithdrawalAccountUIModel) -> Unit
) : ItemAdapter<SmartWithdrawalAccountUIModel>(model = model, layoutId = R.layout.smartwithdrawal_account_item) {

    override fun BaseViewHolder.bind() {
        // The binding is made from itemView on each bind, so nothing from an earlier row is kept
        // here.
        val binding = SmartwithdrawalAccountItemBinding.bind(itemView)

        binding.details.run {
            balance.text = context.getString(R.string.smartwithdrawal_account_details_balance)
            number.text = model.userName
            name.text = model.accountName
            label.text = context.getString(R.string.smartwithdrawal_account_details_label, model.accountNumber)
        }

        // With a null amount the headline text is cleared.
        model.amount?.let { amount ->
            ColoredAmount(amount).run {
                binding.headline.text = value.resolveString(context)
                binding.headline.setTextColor(resolveColor(context))
            }
        } ?: run { binding.headline.text = null }

        // The listener is set again on every bind, so a reused holder reports the model of its
        // current row.
        binding.root.setOnClickListener(::onItemClick)
    }

    /**
     * Passes the bound model, not the clicked view, to the callback given at construction.
     */
    private fun onItemClick(view: View) {
        callback(model)
    }
}
