/*
 * Binds a funding-account row into the shared account item layout. It hides the status, badge,
 * upcoming, loader and error views, fills the title, owner message and coloured amount from the
 * model, and makes the row clickable.
 */
package fr.lantabex.pulsar.accounts.ui.synthesis.account.adapter

import androidx.core.view.isGone
import androidx.core.view.isVisible
import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.databinding.AccountListItemAccountBinding
import fr.lantabex.pulsar.accounts.ui.synthesis.model.AccountSynthesisRow
import fr.lantabex.pulsar.accountssdk.utils.extension.setAmountColor
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

internal class FundingAccountAdapter(
    model: AccountSynthesisRow.FundingAccount,
    private val onClicked: () -> Unit = {}
) : ItemAdapter<AccountSynthesisRow.FundingAccount>(model, R.layout.account_list_item_account) {

    override fun BaseViewHolder.bind() {
        with(AccountListItemAccountBinding.bind(itemView)) {
            // Each of these views is hidden on every bind instead of being left to the layout, so
            // a reused row view never keeps one shown from an earlier binding.
            sticker.isVisible = false
            accountBankBadge.isVisible = false
            accountBank.isVisible = false
            amountShimmering.isVisible = false
            accountUpcoming.isVisible = false
            accountUpcomingAmount.isVisible = false
            accountCasden.isVisible = false
            accountCasdenAmount.isVisible = false
            accountSyncError.isVisible = false
            accountLoader.isVisible = false

            balanceLabel.setText(model.title)
            accountOwner.isGone = false
            accountOwner.text = model.message.resolveString(context)
            // Removes any line cap so the message wraps in full and is not cut.
            accountOwner.maxLines = Int.MAX_VALUE
            accountBalance.text = model.amount.value.resolveString(context)
            accountBalance.setAmountColor(model.amount.colorAttr)

            // The listener is set even with the default empty callback, so the row always takes
            // clicks.
            root.setOnClickListener { onClicked() }
        }
    }
}
