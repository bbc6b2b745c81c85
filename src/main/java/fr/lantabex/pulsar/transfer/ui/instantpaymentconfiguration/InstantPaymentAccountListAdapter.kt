/*
 * Binds one row of the instant payment account list from a TransferDebtorSettingsUI model. It
 * fills in the account details and shows a pro marker only when isPro is set. It then shows either
 * an active switch or a reason label, depending on isAlterable.
 */
package fr.lantabex.pulsar.transfer.ui.instantpaymentconfiguration

import android.view.View
import fr.lantabex.pulsar.transfer.R
import fr.lantabex.pulsar.transfer.databinding.TransferRecyclerviewAccountInstantPaymentItemBinding
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

class InstantPaymentAccountListAdapter(
        model: TransferDebtorSettingsUI,
        private val onClickAction: (TransferDebtorSettingsUI) -> Unit
) : ItemAdapter<TransferDebtorSettingsUI>(model, R.layout.b0) {

    override fun BaseViewHolder.bind() {
        TransferRecyclerviewAccountInstantPaymentItemBinding.bind(itemView).apply {
            accountLayout.apply {
                bankName.text = model.bankName
                showBankBadge(model.bankColorLeftRes, model.bankColorRightRes)
                userName.text = model.ownerLabelName
                // The reference is formatted on its own first, then nested into the identifier
                // string together with the label.
                val reference = context.getString(R.string.g0,  model.reference)
                val id = context.getString(R.string.e0, model.label, reference)
                setId(id)
            }
            proStatus.visibility =
                    if (model.isPro) View.VISIBLE
                    else View.GONE

            // Each branch sets the visibility of both views, so a recycled row never keeps the
            // view from the other branch.
            if (model.isAlterable) {
                alterableLabel.visibility = View.GONE
                isActiveSwitch.apply {
                    visibility = View.VISIBLE
                    setSafeChecked(model.isActive)
                    // The checked state is set before the listener is attached in this bind. Any
                    // later change passes the whole model to onClickAction, not the new checked
                    // value.
                    setOnCheckedChangeListener { _, _ -> onClickAction(model) }
                }
            } else {
                alterableLabel.visibility = View.VISIBLE
                isActiveSwitch.visibility = View.GONE
                alterableLabel.text = model.noAlterableReason ?: ""
            }
        }
    }
}
