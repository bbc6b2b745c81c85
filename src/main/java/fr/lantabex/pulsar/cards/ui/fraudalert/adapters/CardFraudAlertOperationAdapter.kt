/*
 * Binds one fraud-alert operation row. The model's operation supplies the date and country label,
 * resolved against the view's context, along with the amount, typology and label texts. The
 * acceptance-state view is hidden when acceptanceIndicator is true and shown otherwise, and any
 * model exposing an operation can be bound.
 */
package fr.lantabex.pulsar.cards.ui.fraudalert.adapters

import android.view.View
import fr.lantabex.pulsar.cards.R
import fr.lantabex.pulsar.cards.databinding.CardFraudAlertOperationItemBinding
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

internal class CardFraudAlertOperationAdapter<T : CardFraudAlertOperationAdapterData>(
    model: T
) : ItemAdapter<T>(model, R.layout.card_fraud_alert_operation_item) {

    override fun BaseViewHolder.bind() {
        val binding = CardFraudAlertOperationItemBinding.bind(itemView)
        binding.statusText.text = model.operation.formattedDateCountryLabel.resolveString(context)
        binding.amountText.text = model.operation.amount
        binding.referenceText.text = model.operation.typology
        binding.labelText.text = model.operation.label
        binding.cardFraudAlertOperationAcceptanceState.visibility =
            if (model.operation.acceptanceIndicator) View.GONE else View.VISIBLE
    }
}
