/*
 * Binds one company mandate entry into a list row. It fills the creditor label, account label,
 * account number and mandate reference, then styles a status chip from the status's design. Taps
 * anywhere on the row send the entry's item to the callback supplied at construction.
 */
package fr.lantabex.pulsar.directdebit.ui.companymandates.adapter

import android.view.View
import androidx.core.widget.TextViewCompat
import fr.lantabex.pulsar.accountssdk.utils.extension.setFactoryText
import fr.lantabex.pulsar.accountssdk.utils.extension.setTextOrGone
import fr.lantabex.pulsar.directdebit.R
import fr.lantabex.pulsar.directdebit.databinding.DirectDebitCompanyMandateItemBinding
import fr.lantabex.pulsar.directdebit.ui.companymandates.CompanyMandateEntry
import fr.lantabex.pulsar.directdebit.ui.companymandates.CompanyMandateUIModel
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

class DirectDebitCompanyMandateAdapter(
    model: CompanyMandateEntry.CompanyMandate,
    private val onItemClicked: (item: CompanyMandateUIModel) -> Unit
) : ItemAdapter<CompanyMandateEntry.CompanyMandate>(model, R.layout.p) {

    override fun BaseViewHolder.bind() {
        with(DirectDebitCompanyMandateItemBinding.bind(itemView)) {
            // The listener is set again on every bind. onItemClick reads model.item when the tap
            // happens, so the callback gets this adapter's current item.
            root.setOnClickListener(::onItemClick)
            label.setTextOrGone(model.item.creditorLabel)
            accountLabel.setTextOrGone(model.item.accountLabel)
            accountId.setFactoryText(model.item.accountNumber)
            uniqueMandatReference.setTextOrGone(model.item.uniqueMandateReference)
            // The binding's status view is copied to a local first. Inside the with block below, a
            // bare status means the receiver's own status member, so it could no longer reach the
            // view.
            val statusView = status
            with(model.item.status) {
                TextViewCompat.setTextAppearance(statusView, statusDesign.textAppearance)
                statusView.setBackgroundResource(statusDesign.backgroundRes)
                // status here is the member of model.item.status, not the view captured above.
                statusView.setText(status.label)
                // Entries flagged as detail-only keep their styling but take no space in the list
                // row.
                statusView.visibility = if (isDisplayedOnlyOnDetail) View.GONE else View.VISIBLE
            }
        }
    }

    private fun onItemClick(view: View) {
        onItemClicked(model.item)
    }
}
