/*
 * Binds one account row of the limits list. It shows the pro sticker, label and coloured amount,
 * plus the account number and owner lines when they have a value. Tapping the row content passes
 * the account id to the onClick callback.
 */
package fr.lantabex.pulsar.transfer.ui.accountslimits.adapter

import androidx.core.view.isVisible
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.transfer.R
import fr.lantabex.pulsar.transfer.databinding.TransferListItemAccountBinding
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import fr.lantabex.pulsar.ui.utils.getThemeColor

internal class TransferAccountLimitsAccountAdapter<T : TransferAccountLimitsListRow.Account>(
    model: T,
    private val onClick: (id: String) -> Unit,
) : ItemAdapter<T>(
    model = model,
    layoutId = R.layout.transfer_list_item_account,
) {
    override fun BaseViewHolder.bind() {
        with(TransferListItemAccountBinding.bind(itemView)) {
            sticker.isVisible = model.accountLimits.isPro
            subtitleView.text = model.accountLimits.labelName
            // Both the amount text and its colour come from coloredAmount, and the colour is a
            // theme attribute resolved against the row's context.
            discreetAmountView.text = model.accountLimits.coloredAmount.value.resolveString(context)
            discreetAmountView.setTextColor(
                context.getThemeColor(model.accountLimits.coloredAmount.colorAttr)
            )

            // Each optional line is hidden or shown on every bind, so an empty value hides the
            // line instead of leaving a blank one.
            if (model.accountLimits.accountNumber.isNotEmpty()) {
                accountNumber.text = model.accountLimits.accountNumber
                accountNumber.isVisible = true
            } else {
                accountNumber.isVisible = false
            }

            if (model.accountLimits.ownerLabelName.isNotEmpty()) {
                accountOwner.text = model.accountLimits.ownerLabelName
                accountOwner.isVisible = true
            } else {
                accountOwner.isVisible = false
            }

            // The listener is set again on every bind and captures the current model's id.
            contentLayout.setOnClickListener {
                onClick.invoke(model.accountLimits.id)
            }
        }
    }
}
