/*
 * Binds a Status row into the mandate status item layout. It styles the status text view from the
 * row's DirectDebitStatusDesign, then sets the status label on the same view.
 */
package fr.lantabex.pulsar.directdebit.ui.companymandates.companymandatedetail.adapters

import androidx.core.widget.TextViewCompat

import fr.lantabex.pulsar.directdebit.R
import fr.lantabex.pulsar.directdebit.databinding.DirectDebitCompanyMandateStatusItemBinding
import fr.lantabex.pulsar.directdebit.domain.model.DirectDebitStatusDesign
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

internal class CompanyMandateDetailStatusAdapter(
    model: CompanyMandateDetailListRow.Status
) : ItemAdapter<CompanyMandateDetailListRow.Status>(
    model,
    R.layout.direct_debit_company_mandate_status_item
) {

    override fun BaseViewHolder.bind() {
        // The view binding is created from itemView each time the row is bound and is not stored
        // on the holder.
        with(DirectDebitCompanyMandateStatusItemBinding.bind(itemView)) {
            // Text appearance and background both come from the same design object, so a status's
            // colours stay consistent across text and background.
            with<DirectDebitStatusDesign, Unit>(model.status.statusDesign) {
                TextViewCompat.setTextAppearance(directdebitItemMandateStatus, textAppearance)
                directdebitItemMandateStatus.setBackgroundResource(backgroundRes)
            }
            // The label comes from status.status, while the styling above comes from statusDesign.
            directdebitItemMandateStatus.setText(model.status.status.label)
        }
    }
}
