/*
 * Binds the form's validate button, forwarding clicks to onClicked and enabling it according to
 * the row's model.
 */
package fr.lantabex.pulsar.accounts.ui.aggregation.bank.authentication.adapters

import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.databinding.AggregationBankFieldValidateBinding
import fr.lantabex.pulsar.accounts.ui.aggregation.bank.model.AggregationFieldRow
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

internal class AggregationValidateAdapter(
    model: AggregationFieldRow.Validate,
    private val onClicked: () -> Unit
) : ItemAdapter<AggregationFieldRow.Validate>(
    model,
    R.layout.aggregation_bank_field_validate
) {

    override fun BaseViewHolder.bind() {
        AggregationBankFieldValidateBinding.bind(itemView).validateButton.apply {
            setOnClickListener { onClicked() }
            // A disabled button does not deliver clicks, so onClicked only runs while
            // model.isAllowed is true.
            isEnabled = model.isAllowed
        }
    }
}
