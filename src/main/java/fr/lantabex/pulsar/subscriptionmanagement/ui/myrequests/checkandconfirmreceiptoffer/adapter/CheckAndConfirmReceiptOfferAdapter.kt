/*
 * Binds one offer row from the layout given to ItemAdapter: it shows the offer's label and, when
 * the row is tapped, passes the offer's documentId to the callback supplied at construction.
 */
package fr.lantabex.pulsar.subscriptionmanagement.ui.myrequests.checkandconfirmreceiptoffer.adapter

import fr.lantabex.pulsar.subscriptionmanagement.R
import fr.lantabex.pulsar.subscriptionmanagement.databinding.CheckAndConfirmReceiptOfferItemBinding
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

class CheckAndConfirmReceiptOfferAdapter(
    model: CheckAndConfirmReceiptOfferUiModel,
    private val onOfferClicked: (String) -> Unit = {}
) : ItemAdapter<CheckAndConfirmReceiptOfferUiModel>(model, R.layout.check_and_confirm_receipt_offer_item) {

    override fun BaseViewHolder.bind() {
        CheckAndConfirmReceiptOfferItemBinding.bind(itemView).apply {
            label.text = model.label
            // The listener is set again on each bind, so it reads the model current at that bind.
            root.setOnClickListener { onOfferClicked(model.documentId) }
        }
    }
}
