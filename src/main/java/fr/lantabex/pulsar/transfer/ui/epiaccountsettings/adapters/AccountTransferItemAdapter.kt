/*
 * Binds one TransferAccountInfo row to an AccountButton. It shows the owner name and account id,
 * builds an accessibility description, and passes the whole row view with the callback to
 * InstrumentationCallbacks.D. The layout's root view must be an AccountButton, or the cast in
 * bind() fails.
 */
package fr.lantabex.pulsar.transfer.ui.epiaccountsettings.adapters

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.transfer.R
import fr.lantabex.pulsar.transfer.domain.model.TransferAccount
import fr.lantabex.pulsar.transfer.ui.epiaccountsettings.adapters.EpiAccountSettingsEntry.TransferAccountInfo
import fr.lantabex.pulsar.transfer.ui.widget.AccountButton
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

class AccountTransferItemAdapter(
        model: TransferAccountInfo,
        private val callback: () -> Unit
) : ItemAdapter<TransferAccountInfo>(model, R.layout.account_transfer_item) {

    override fun BaseViewHolder.bind() {
        val button = itemView as AccountButton
        button.accountDetail.userName.text = model.ownerLabelName
        button.accountDetail.setId(model.id)
        val typeLabel = button.context.getString(R.string.account_transfer_content_description)
        // Resolved to plain text against the button's context, so the description reads as the
        // type label, a space, then this label text.
        val ibLabel = TransferAccount.accountLabelFactory(
                model.labelName,
                "",
                model.ownerLabelName
        ).resolveString(button.context)
        button.contentDescription = "$typeLabel $ibLabel"

        InstrumentationCallbacks.D(itemView) {
            callback()
        }
    }
}
