/*
 * Binds a card row: owner, number and incurred amount are shown, the root is tagged with the card
 * id, and clicks go to the callback. The icon and label receive their values but are then set to
 * GONE on every bind, so neither is ever visible after binding.
 */
package fr.lantabex.pulsar.login.ui.home.main.quickbalance

import android.view.View
import fr.lantabex.pulsar.accountssdk.utils.extension.setFactoryText
import fr.lantabex.pulsar.accountssdk.utils.extension.setTextOrGone
import fr.lantabex.pulsar.login.R
import fr.lantabex.pulsar.login.databinding.AugmentedQuickBalanceCardItemBinding
import fr.lantabex.pulsar.login.ui.quickbalance.model.QuickBalanceRow
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

class QuickBalanceCardAdapter(
    model: QuickBalanceRow.Card,
    private val onClick: () -> Unit
) : ItemAdapter<QuickBalanceRow.Card>(model, R.layout.augmented_quick_balance_card_item) {

    override fun BaseViewHolder.bind() {
        with(AugmentedQuickBalanceCardItemBinding.bind(itemView)) {
            cardIcon.run {
                setImageResource(model.icon)
                visibility = View.GONE
            }
            cardOwner.setTextOrGone(model.owner)
            cardNumber.setFactoryText(model.number)
            cardLabel.run {
                setFactoryText(model.label)
                visibility = View.GONE
            }
            cardIncurAmount.run {
                // Qualified with this@bind to take the holder's context instead of the TextView
                // receiver's.
                setTextOrGone(model.incur?.value?.resolveString(this@bind.context))
            }
            // A missing id becomes an empty tag instead of leaving a recycled view's previous
            // tag in place.
            root.tag = model.id ?: ""
            // Set on each bind so a recycled view calls this row's callback.
            itemView.setOnClickListener { onClick() }
        }
    }
}
