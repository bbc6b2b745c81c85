/*
 * Renders the top row of the authentication form: the bank's name, its icon when one is set, and a
 * description resolved from a string factory against the context and shown as styled text.
 */
package fr.lantabex.pulsar.accounts.ui.aggregation.bank.authentication.adapters

import androidx.core.view.isVisible
import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.databinding.AggregationBankFieldHeaderBinding
import fr.lantabex.pulsar.accounts.ui.aggregation.bank.model.AggregationFieldRow
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.toSpanned
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

internal class AggregationHeaderAdapter(
    model: AggregationFieldRow.Bank
) : ItemAdapter<AggregationFieldRow.Bank>(
    model,
    R.layout.aggregation_bank_field_header
) {

    override fun BaseViewHolder.bind() {
        AggregationBankFieldHeaderBinding.bind(itemView).run {
            securityView.text = model.bankName
            // Visibility is set in both branches, so a view bound again for a bank without an icon
            // does not keep the image from an earlier bind.
            model
                .bankIcon
                ?.let {
                    securityIconView.setImageResource(it)
                    securityIconView.isVisible = true
                }
                ?: run { securityIconView.isVisible = false }
            descriptionView.text = model.formDescription
                .resolveString(context)
                .toSpanned()
        }
    }
}
