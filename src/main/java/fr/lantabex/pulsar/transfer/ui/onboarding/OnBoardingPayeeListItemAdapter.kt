/*
 * Binds one onboarding payee row: the bank name and badge colours, the payee name, an owner label
 * shown only for owners, and a switch whose state mirrors isOwner. Any change of the switch passes
 * the whole item to the click listener supplied by the activity.
 */
package fr.lantabex.pulsar.transfer.ui.onboarding

import android.view.View
import fr.lantabex.pulsar.transfer.R
import fr.lantabex.pulsar.transfer.databinding.TransferOnBoardingPayeeItemBinding
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

class OnBoardingPayeeListItemAdapter(
        private val item: OnBoardingPayeeListUIModel,
        private val clickListener: (OnBoardingPayeeListUIModel) -> Unit
) : ItemAdapter<OnBoardingPayeeListUIModel>(item, R.layout.K) {

    override fun BaseViewHolder.bind() {
        TransferOnBoardingPayeeItemBinding.bind(itemView).apply {
            accountLayout.run {
                bankName.text = model.bankName
                showBankBadge(model.bankColorPrimaryRes, item.bankColorSecondaryRes)
                userName.text = model.payeeName
            }
            transferOnBoardingIsOwner.visibility = if (item.isOwner) View.VISIBLE else View.GONE
            toggleSwitch.apply {
                isChecked = item.isOwner
                // Attached after isChecked is set, so the binding's own assignment does not reach
                // this item's listener. The new checked value is ignored.
                setOnCheckedChangeListener { _, _ ->
                    clickListener(item)
                }
            }
        }
    }
}
