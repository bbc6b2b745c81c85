/*
 * Binds one RibIbanBlueEntity into the rib_iban_blue_item row layout and reports taps on that row.
 * The base ItemAdapter holds the model. bind fills the three text views from it and wires the
 * click, so the callback receives that same model.
 */
package fr.lantabex.pulsar.documentsblue.ui.ribiban

import android.view.View
import fr.lantabex.pulsar.documentsblue.R
import fr.lantabex.pulsar.documentsblue.databinding.RibIbanBlueItemBinding
import fr.lantabex.pulsar.documentsblue.domain.model.RibIbanBlueEntity
import fr.lantabex.pulsar.sdk.ui.amount.ColoredAmount
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.interpret
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

class RibIbanAdapter(
    model: RibIbanBlueEntity,
    private val callback: (RibIbanBlueEntity) -> Unit
) : ItemAdapter<RibIbanBlueEntity>(model, R.layout.rib_iban_blue_item) {

    /**
     * Rebuilds the view binding from itemView on each bind, so no binding is cached between calls.
     */
    override fun BaseViewHolder.bind() {
        val binding = RibIbanBlueItemBinding.bind(itemView)
        binding.apply {
            firstTextView.setText(model.productLabel)
            secondTextView.setText(model.bankingClientLabel)
            // The third text and its colour are written only when a balance exists. Both come from
            // one ColoredAmount, so the shown amount and its colour share a source.
            model.balance?.let { balance ->
                val coloredAmount = ColoredAmount(balance)
                thirdTextView.setText(coloredAmount.value interpret root.context)
                thirdTextView.setTextColor(coloredAmount.resolveColor(root.context))
            }

            // A method reference to onItemClick. The click ignores the view and hands the whole
            // model, not only its id, to the callback.
            root.setOnClickListener(this@RibIbanAdapter::onItemClick)
        }
    }

    // region callback

    private fun onItemClick(@Suppress("UNUSED_PARAMETER") view: View) {
        callback(model)
    }

    // endregion
}
