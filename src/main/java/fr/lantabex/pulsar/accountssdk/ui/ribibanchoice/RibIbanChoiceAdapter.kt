/*
 * Binds one RIB/IBAN choice entity to a list row, showing its product and client labels and an
 * optional colored balance. A click anywhere on the row hands the entity back through the
 * constructor callback.
 */
package fr.lantabex.pulsar.accountssdk.ui.ribibanchoice

import android.view.View
import com.appdynamics.eumagent.runtime.InstrumentationCallbacks
import fr.lantabex.pulsar.accountssdk.R
import fr.lantabex.pulsar.accountssdk.databinding.RibIbanChoiceItemBinding
import fr.lantabex.pulsar.accountssdk.domain.model.RibIbanChoiceEntity
import fr.lantabex.pulsar.sdk.ui.amount.ColoredAmount
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

internal class RibIbanChoiceAdapter(
    model: RibIbanChoiceEntity,
    private val callback: (RibIbanChoiceEntity) -> Unit,
) : ItemAdapter<RibIbanChoiceEntity>(model, R.layout.rib_iban_choice_item) {

    override fun BaseViewHolder.bind() {
        with(RibIbanChoiceItemBinding.bind(itemView)) {
            second.text = model.productLabel
            first.text = model.bankingClientLabel

            // When balance is null, third is left empty.
            third.text = ""
            model.balance?.let { balance ->
                val color = ColoredAmount(balance)
                third.text = color.value.resolveString(context)
                third.setTextColor(color.resolveColor(context))
            }
            InstrumentationCallbacks.setOnClickListenerCalled(root, ::notifyItemClicked)
        }
    }

    /**
     * Ignores the clicked view and reports the bound model, so the callback receives the entity
     * this row was built from.
     */
    private fun notifyItemClicked(view: View?) {
        callback.invoke(model)
    }
}
