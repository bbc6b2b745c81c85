/*
 * Binds a FundingAccountData model into the funding digital credit item layout, filling its text
 * and amount views and making the whole row clickable.
 */
package fr.lantabex.pulsar.accountssdk.ui.adapters

import androidx.core.view.isVisible
import fr.lantabex.pulsar.accountssdk.R
import fr.lantabex.pulsar.accountssdk.databinding.FundingDigitalCreditItemBinding
import fr.lantabex.pulsar.accountssdk.utils.extension.setAmountColor
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

class FundingDigitalCreditAdapter<T : FundingAccountData> protected constructor(model: T) : ItemAdapter<T>(model, R.layout.funding_digital_credit_item) {

    private lateinit var callback: () -> Unit

    override fun BaseViewHolder.bind() {
        val binding = FundingDigitalCreditItemBinding.bind(itemView)

        with(binding) {
            subtitle.setText(model.title)

            label.isVisible = true
            label.text = model.subtitle.resolveString(label.context)
            // Lifts any line limit so a long subtitle is shown in full rather than cut.
            label.maxLines = Int.MAX_VALUE

            amount.text = model.balance.value.resolveString(context)
            amount.setAmountColor(model.balance.colorAttr)

            root.setOnClickListener {
                // The click is ignored until callback has been assigned, since reading an
                // uninitialized lateinit property would throw.
                if (::callback.isInitialized) callback()
            }
        }
    }

}
