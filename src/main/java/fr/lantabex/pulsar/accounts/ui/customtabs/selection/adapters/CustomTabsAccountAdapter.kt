/*
 * Binds one account row. It sets the checkbox from the model's checked flag, then the label and
 * owner. It also shows the balance in its color, plus the bank name and bank badge. Tapping the
 * row and tapping the checkbox both report the account id through the callback.
 */
package fr.lantabex.pulsar.accounts.ui.customtabs.selection.adapters

import android.view.View
import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.databinding.CustomTabsAccountSelectionItemAccountBinding
import fr.lantabex.pulsar.accountssdk.ui.synthesis.model.bindBankColors
import fr.lantabex.pulsar.accountssdk.utils.extension.setAmountColor
import fr.lantabex.pulsar.accountssdk.utils.extension.setTextOrGone
import fr.lantabex.pulsar.accountssdk.utils.extension.setTextOrInvisible
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

internal class CustomTabsAccountAdapter(
    model: CustomTabsSelectionItem.Account,
    private val accountClicked: (String) -> Unit
) : ItemAdapter<CustomTabsSelectionItem.Account>(
    model,
    R.layout.r0
) {
    override fun BaseViewHolder.bind() {
        // The binding is taken from the recycled item view on every bind rather than kept.
        val binding = CustomTabsAccountSelectionItemAccountBinding.bind(this@bind.itemView)
        with(binding) {
            checkBox.isChecked = model.isChecked
            labelText.text = model.label.resolveString(this@bind.context)
            // A missing owner leaves the space reserved, while a missing balance or bank name
            // below removes the view from the layout.
            accountOwner.setTextOrInvisible(model.owner)
            val amount = model.balance
            accountBalance.setTextOrGone(amount?.value?.resolveString(this@bind.context))
            accountBalance.setAmountColor(amount?.colorAttr)
            accountBank.setTextOrGone(model.bank?.name?.resolveString(this@bind.context))
            accountBankBadge.bindBankColors(model.bank)
        }

        // Listeners are set again on each bind, so a recycled view reports the id of the model it
        // now shows.
        binding.root.setOnClickListener { onRowClicked(binding, it) }
        binding.checkBox.setOnClickListener { onCheckClicked(it) }
    }

    /**
     * The checkbox is flipped here so the row shows the new state at once, before the presenter's
     * rebuild arrives.
     */
    private fun onRowClicked(binding: CustomTabsAccountSelectionItemAccountBinding, view: View) {
        accountClicked(model.id)
        binding.checkBox.toggle()
    }

    /**
     * A tap on the checkbox already flips it, so this only reports the id.
     */
    private fun onCheckClicked(view: View) {
        accountClicked(model.id)
    }
}
