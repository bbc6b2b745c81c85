/*
 * Binds a header row for fraud-alert operations, showing the header's title and description, both
 * read as string resource ids through the view's context. Any model exposing a header can be
 * bound.
 */
package fr.lantabex.pulsar.cards.ui.fraudalert.adapters

import fr.lantabex.pulsar.cards.R
import fr.lantabex.pulsar.cards.databinding.CardFraudAlertOperationHeaderBinding
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

internal class CardFraudAlertOperationHeaderAdapter<T : CardFraudAlertOperationHeaderAdapterData>(
    model: T
) : ItemAdapter<T>(model, R.layout.card_fraud_alert_operation_header) {

    override fun BaseViewHolder.bind() {
        val binding = CardFraudAlertOperationHeaderBinding.bind(itemView)
        binding.titleText.text = context.getString(model.header.title)
        binding.valueText.text = context.getString(model.header.description)
    }
}
