/*
 * Binds one account row of the filter list. The checkbox label and the amount view depend on
 * whether debiting is enabled for the account. The checked state comes from the shared selection
 * in model.accountsSelected, and a user tap replaces that list and reports the whole new list
 * through onAccountClicked.
 */
package fr.lantabex.pulsar.directdebit.ui.common.filter.adapter

import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import fr.lantabex.pulsar.accountssdk.utils.extension.setAmountColor
import fr.lantabex.pulsar.directdebit.R
import fr.lantabex.pulsar.directdebit.databinding.DirectDebitMandateFilterAccountItemBinding
import fr.lantabex.pulsar.directdebit.ui.common.DirectDebitBaseEntry
import fr.lantabex.pulsar.directdebit.ui.main.model.DirectDebitAccountUIModel
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

internal class DirectDebitFilterAccountAdapter(
    model: DirectDebitBaseEntry.Account,
    private val onAccountClicked: (List<DirectDebitAccountUIModel>) -> Unit
) : ItemAdapter<DirectDebitBaseEntry.Account>(
    model, R.layout.direct_debit_mandate_filter_account_item
) {

    override fun BaseViewHolder.bind() {
        with(DirectDebitMandateFilterAccountItemBinding.bind(itemView)) {
            // For a debiting account the label is the contract label and account number, and the
            // amount view is made invisible so it still keeps its space.
            if (model.debitingEnabled) {
                accountCheckBox.text = context.getString(
                    R.string.direct_debit_common_filter_account_rib,
                    model.directDebitAccount.contractLabel,
                    model.directDebitAccount.accountNumber
                )
                amountFilter.isInvisible = true
            } else {
                accountCheckBox.text = context.getString(
                    R.string.direct_debit_common_filter_account_sold,
                    model.directDebitAccount.productLabel,
                    model.directDebitAccount.reference,
                    model.directDebitAccount.bankingClientLabel
                )
                amountFilter.isVisible = true
                // If amount or its value is null, the text becomes null and the view shows
                // nothing.
                amountFilter.text = model.directDebitAccount.amount?.value?.resolveString(context)
                amountFilter.setAmountColor(model.directDebitAccount.amount?.colorAttr)
            }
            sticker.isGone = !model.displaySticker
            // Membership uses equals on the account model, so an equal instance in the selection
            // also checks the box.
            accountCheckBox.isChecked = model.accountsSelected.contains(model.directDebitAccount)
            // On a recycled view the listener from the earlier bind is still attached when
            // isChecked is set above, so that assignment reaches a handler that must ignore it.
            accountCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
                // Only react to user interaction, not to programmatic changes
                if (buttonView.isPressed) {
                    updateSelection(model.directDebitAccount, isChecked)
                }
            }
        }
    }

    /**
     * Builds a new list instead of changing the old one. For example, from the selection [A],
     * checking B gives [A, B], and then unchecking A gives [B].
     */
    private fun updateSelection(account: DirectDebitAccountUIModel, isChecked: Boolean) {
        model.accountsSelected = if (isChecked) {
            model.accountsSelected + account
        } else {
            model.accountsSelected - account
        }
        onAccountClicked(model.accountsSelected)
    }

}
