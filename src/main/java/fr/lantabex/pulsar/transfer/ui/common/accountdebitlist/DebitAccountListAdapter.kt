/*
 * Binds one row of the debtor account picker: each item's model carries both the account to show
 * and the id of the debtor already chosen, and every branch of bind compares the two. The row for
 * the chosen account shows a status label and the shared selected-row colors, and ignores taps.
 * Any other row shows its bank badge and primary text colors, and passes its account id to
 * onClickAction when tapped.
 */
package fr.lantabex.pulsar.transfer.ui.common.accountdebitlist

import androidx.annotation.ColorRes
import androidx.core.view.isGone
import androidx.core.view.isVisible
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.transfer.R
import fr.lantabex.pulsar.transfer.databinding.TransferRecyclerviewAccountItemBinding
import fr.lantabex.pulsar.transfer.domain.model.TransferAccount
import fr.lantabex.pulsar.transfer.ui.common.TransferMessages
import fr.lantabex.pulsar.transfer.ui.common.applyAccountItemColors
import fr.lantabex.pulsar.transfer.ui.common.applyProStatus
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import fr.lantabex.pulsar.ui.utils.getThemeColor

internal class DebitAccountListAdapter<T : DebitAccountListAdapterData>(
    model: T,
    private val onClickAction: (String) -> Unit
) : ItemAdapter<T>(model, R.layout.transfer_recyclerview_account_item) {

    /** Whether [accountDebtorId] is the debtor account currently selected. */
    private fun isCurrentDebtor(accountDebtorId: String): Boolean = model.debtorId == accountDebtorId

    override fun BaseViewHolder.bind() {
        with(TransferRecyclerviewAccountItemBinding.bind(itemView)) {
            with(accountLayout) {
                setBankName(model.account.bankName)
                setUserName(model.account.ownerLabelName)
                // Hiding the owner view when its label is empty keeps a blank line out of the row.
                userName.isGone = model.account.ownerLabelName.isEmpty()
                // The account reference is formatted into its own string first, then placed in the
                // title string with the label, so the row shows the label and the formatted
                // reference together.
                setId(
                    context.getString(
                        R.string.transfer_account_debitor_select_account_title,
                        model.account.label,
                        context.getString(R.string.transfer_account_debitor_account_reference, model.account.reference)
                    )
                )
            }
            // The balance text and its color both come from the model's amount, so the color
            // follows whatever theme attribute the amount carries.
            balanceText.text = model.account.amount.value.resolveString(context)
            balanceText.setTextColor(
                context.getThemeColor(model.account.amount.colorAttr)
            )
            applyProStatus(context, model.account.isPro)

            // The label's text is set on every row, but it is visible only on the row whose id
            // equals model.debtorId.
            validityStatusLabel.isVisible = isCurrentDebtor(model.account.id)
            validityStatusLabel.text =
                context.getString(TransferMessages.TRANSFER_CREDITOR_EQUALS_DEBTOR.resId)

            // Only the non-selected branch sets the bank badge and the user name and account id
            // colors; the selected branch leaves all styling to applyAccountItemColors.
            if (isCurrentDebtor(model.account.id)) {
                applyAccountItemColors(context)
            } else {
                bindBankBadge(
                    bankPrimaryColorRes = model.account.bankPrimaryColorRes,
                    bankSecondaryColorRes = model.account.bankSecondaryColorRes,
                    bankLabel = model.account.bankName
                )
                val defaultTextColor = context.getThemeColor(android.R.attr.textColorPrimary)
                with(accountLayout) {
                    userName.setTextColor(defaultTextColor)
                    accountId.setTextColor(defaultTextColor)
                }
            }

            // The accessibility description joins the label, bank, owner and the same resolved
            // amount shown in balanceText.
            container.contentDescription = TransferAccount.accountLabelWithAmountFactory(
                accountLabel = model.account.label,
                bankName = model.account.bankName,
                ownerLabel = model.account.ownerLabelName,
                amount = model.account.amount.value.resolveString(context)
            ).resolveString(context)

            // Tapping the current debtor does nothing, so onClickAction only ever receives the id
            // of a different account.
            root.setOnClickListener {
                if (!isCurrentDebtor(model.account.id)) {
                    onClickAction(model.account.id)
                }
            }
        }
    }

    /** Shows the colored bank badge and the bank name when [bankLabel] is non-empty; otherwise hides both. */
    private fun TransferRecyclerviewAccountItemBinding.bindBankBadge(
        @ColorRes bankPrimaryColorRes: Int,
        @ColorRes bankSecondaryColorRes: Int,
        bankLabel: String
    ) {
        // An empty bank name hides both the badge and the name; the badge colors are applied only
        // when the badge is shown.
        val hasBankLogo = bankLabel.isNotEmpty()
        accountLayout.bankBadge.isVisible = hasBankLogo
        accountLayout.bankName.isVisible = hasBankLogo
        if (hasBankLogo) {
            accountLayout.bankBadge.setColorsFromResources(bankPrimaryColorRes, bankSecondaryColorRes)
        }
    }

}
