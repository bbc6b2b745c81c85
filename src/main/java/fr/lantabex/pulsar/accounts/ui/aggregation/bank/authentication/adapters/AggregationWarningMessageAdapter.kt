/*
 * Binds a warning row that shows the model's error message in a single text view. The message is
 * resolved to a string first, then shown through setTextOrGone.
 */
package fr.lantabex.pulsar.accounts.ui.aggregation.bank.authentication.adapters

import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.databinding.AggregationBankFieldWarningMessageBinding
import fr.lantabex.pulsar.accounts.ui.aggregation.bank.model.AggregationFieldRow
import fr.lantabex.pulsar.accountssdk.utils.extension.setTextOrGone
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

internal class AggregationWarningMessageAdapter(
    model: AggregationFieldRow.WarningMessage
) : ItemAdapter<AggregationFieldRow.WarningMessage>(
    model,
    R.layout.aggregation_bank_field_warning_message
) {

    /**
     * No listeners are attached, so rebinding only replaces the shown text.
     */
    override fun BaseViewHolder.bind() {
        AggregationBankFieldWarningMessageBinding.bind(itemView).descriptionView.run {
            // Resolved with the view holder's context, not the text view's
            setTextOrGone(model.errorMessage.resolveString(this@bind.context))
        }
    }
}
