/*
 * Shows one transaction row of the card detail list using the common transaction list item layout.
 * On each bind it hides both icons, then fills the primary text, the date caption and the amount
 * from the row's item. The amount's text and its color both come from the same amount value.
 */
package fr.lantabex.pulsar.accounts.ui.product.cardincur.adapters

import androidx.core.view.isVisible
import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.ui.product.cardincur.CardIncurDetailRow
import fr.lantabex.pulsar.accountssdk.databinding.CommonTransactionListItemBinding
import fr.lantabex.pulsar.accountssdk.utils.extension.setAmountColor
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.toSpanned
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

internal class TransactionAdapter(model: CardIncurDetailRow.Transaction) :
  ItemAdapter<CardIncurDetailRow.Transaction>(model, R.layout.p0) {

  override fun BaseViewHolder.bind() {
    // A binding object is created from itemView on each bind call; it is used only inside this
    // block.
    with(CommonTransactionListItemBinding.bind(itemView)) {
      // Both icons are hidden on every bind rather than left to the layout's defaults.
      leadingIcon.isVisible = false
      trailingIcon.isVisible = false
      // The resolved string is turned into a Spanned before it is shown, instead of being set as
      // plain text.
      primaryText.text = model.item.text.resolveString(context).toSpanned()
      caption.text = model.item.date.resolveString(context)
      amount.text = model.item.amount.getDescription().resolveString(context)
      // The color is taken from the same amount as the description above, so the shown text and
      // its tint describe the same value.
      amount.setAmountColor(model.item.amount.getColor())
    }
  }
}
