/*
 * Binds one selectable account row in the account choice list, showing its label, description,
 * colored balance and a checkbox. Check changes are sent to onChecked with the account id. A tap
 * anywhere on the row toggles the checkbox, so it reaches that same listener.
 */
package fr.lantabex.pulsar.coach.ui.common.accountchoice.adapters

import fr.lantabex.pulsar.accountssdk.databinding.AccountChoiceAccountListItemBinding
import fr.lantabex.pulsar.coach.R
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import fr.lantabex.pulsar.ui.utils.getThemeColor
import fr.lantabex.pulsar.ui.utils.setCheckedSilently

internal class AccountChoiceAccountAdapter(
    model: AccountChoiceEntry.Account,
    private val onChecked: (accountId: String, isChecked: Boolean) -> Unit
) : ItemAdapter<AccountChoiceEntry.Account>(model, R.layout.account_choice_account_list_item) {

    override fun BaseViewHolder.bind() {
        with(AccountChoiceAccountListItemBinding.bind(itemView)) {
            subtitle.text = model.label
            title.text = model.description
            // The balance text and its color both come from the ColoredAmount, and the color is
            // resolved from a theme attribute.
            balance.text = model.amount.value.resolveString(context)
            balance.setTextColor(context.getThemeColor(model.amount.colorAttr))
            selectionCheckBox.setCheckedSilently(model.isChecked) { _, isChecked ->
                onChecked(model.id, isChecked)
            }
            root.setOnClickListener {
                selectionCheckBox.toggle()
            }
        }
    }
}
