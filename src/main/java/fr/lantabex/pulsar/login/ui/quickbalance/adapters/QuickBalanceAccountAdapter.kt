/*
 * Binds one AugmentedAccountDetails to a quick balance list item. The item shows a selection
 * marker, the account type, the owner name, the customer reference and, when present, a coloured
 * amount. The click listener is attached on each bind, and a tap hands the bound model, not a
 * position, to the callback given at construction.
 */
package fr.lantabex.pulsar.login.ui.quickbalance.adapters

import android.view.View
import fr.lantabex.pulsar.login.R
import fr.lantabex.pulsar.login.databinding.QuickBalanceAccountListItemBinding
import fr.lantabex.pulsar.login.ui.quickbalance.model.AugmentedAccountDetails
import fr.lantabex.pulsar.sdk.ui.amount.ColoredAmount
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveCharSequence
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

internal class QuickBalanceAccountAdapter(model: AugmentedAccountDetails, private val callback: (AugmentedAccountDetails) -> Unit) :
    ItemAdapter<AugmentedAccountDetails>(model, R.layout.quick_balance_account_list_item) {
    override fun BaseViewHolder.bind() {
        val binding = QuickBalanceAccountListItemBinding.bind(itemView)
        val account = model
        // The marker is shown only for the selected account; GONE also removes it from the layout
        // for every other row.
        binding.view.visibility = if(!account.isSelected) View.GONE else View.VISIBLE
        binding.firstTextView.text = account.accountType
        binding.secondTextView.text = account.accountOwnerName
        binding.thirdTextView.text = account.customerReference
        // A null amount gives no ColoredAmount, which is how the branch below decides to hide the
        // amount text.
        val amount = account.amount?.let { ColoredAmount(it, R.attr.colorAmountDefault, R.attr.colorAmountNegative, R.attr.colorAmountDefault) }
        if(amount == null) {
            // INVISIBLE keeps the text view's space, so rows with and without an amount keep the
            // same layout.
            binding.discreetTextView.visibility = View.INVISIBLE
        } else {
            binding.discreetTextView.visibility = View.VISIBLE
            // The amount's text and colour are resolved against the item view's context here, at
            // bind time, not when the model is built.
            binding.discreetTextView.text = amount.value.resolveCharSequence(context)
            binding.discreetTextView.setTextColor(amount.resolveColor(context))
        }
        binding.root.setOnClickListener { callback(model) }
    }
}
