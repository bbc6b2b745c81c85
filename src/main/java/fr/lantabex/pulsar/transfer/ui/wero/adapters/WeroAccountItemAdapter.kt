/*
 * Binds one WeroAccountData model to a row of the account list and reports taps by account number.
 * bind fills the texts from the model, resolves string factories against the row's context and
 * colours the balance from a theme attribute. It then hands the account number to the callback
 * when the row is clicked.
 */
package fr.lantabex.pulsar.transfer.ui.wero.adapters

import androidx.core.view.isVisible
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.transfer.R
import fr.lantabex.pulsar.transfer.databinding.TransferListItemAccountBinding
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import fr.lantabex.pulsar.ui.utils.getThemeColor

class WeroAccountItemAdapter<T : WeroAccountData>(
    model: T,
    private val callback: (String) -> Unit
) : ItemAdapter<T>(model, R.layout.transfer_list_item_account) {

    override fun BaseViewHolder.bind() {
        TransferListItemAccountBinding.bind(itemView).apply {
            accountNumber.isVisible = true
            accountOwner.isVisible = true
            subtitleView.text = model.accountName
            accountNumber.text = model.accountNumber
            accountOwner.text = model.accountOwnerLabel
            accountInformation.apply {
                // The tag line is hidden when weroTag is null or resolves to an empty string; the
                // factory is resolved a second time for the text.
                isVisible = !model.weroTag?.resolveString(this@bind.context).isNullOrEmpty()
                text = model.weroTag?.resolveString(this@bind.context)
            }
            model.balance.run {
                discreetAmountView.text = value.resolveString(this@bind.context)
                // colorAttr is a theme attribute, not a colour, so it is looked up in the current
                // theme.
                discreetAmountView.setTextColor(this@bind.context.getThemeColor(colorAttr))
            }

            root.setOnClickListener {
                callback(model.accountNumber)
            }
        }
    }
}
