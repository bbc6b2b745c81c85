/*
 * Binds one bank connection row of the aggregation configuration list from its BankConnection
 * model. The bank name is always set, while the last-sync and sync-error texts go through
 * setTextOrGone, and a tap anywhere on the row calls the onClicked callback. The model's
 * StringFactory values are resolved against the view's context each time the row is bound.
 */
package fr.lantabex.pulsar.accounts.ui.aggregation.configuration.configuration.adapters

import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.databinding.AggregationConfigurationBankConnectionItemBinding
import fr.lantabex.pulsar.accountssdk.utils.extension.setTextOrGone
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

class AggregationConfigurationBankConnectionAdapter(
    model: AggregationConfigurationRow.BankConnection,
    private val onClicked: () -> Unit
) : ItemAdapter<AggregationConfigurationRow.BankConnection>(
    model = model,
    layoutId = R.layout.aggregation_configuration_bank_connection_item
) {

    override fun BaseViewHolder.bind() {
        val binding = AggregationConfigurationBankConnectionItemBinding.bind(itemView)
        with(binding) {
            firstText.setText(model.bankName.resolveString(context))
            // lastSync and syncError are nullable, so the safe call passes null to setTextOrGone
            // when the model has no value, instead of resolving a string.
            secondText.setTextOrGone(model.lastSync?.resolveString(context))
            thirdText.setTextOrGone(model.syncError?.resolveString(context))

            // setOnClickListener replaces any earlier listener, so rebinding a recycled view
            // leaves exactly one listener, pointing at this adapter's callback.
            root.setOnClickListener { onClicked() }
        }
    }
}
