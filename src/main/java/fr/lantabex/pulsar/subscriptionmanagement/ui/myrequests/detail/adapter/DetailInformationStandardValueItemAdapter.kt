/*
 * Binds the standard information row of a request detail, resolving the creation date, the sales
 * mode label and the expiry label into three value views. It also tints the expiry value with the
 * color supplied to DetailInformationStandardValue.
 */
package fr.lantabex.pulsar.subscriptionmanagement.ui.myrequests.detail.adapter

import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.subscriptionmanagement.R
import fr.lantabex.pulsar.subscriptionmanagement.databinding.MyRequestsDetailInformationValueStandardBinding
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

class DetailInformationStandardValueItemAdapter(
    model: DetailEntry.DetailInformationStandardValue,
) : ItemAdapter<DetailEntry.DetailInformationStandardValue>(model, R.layout.n) {

    override fun BaseViewHolder.bind() {
        val binding = MyRequestsDetailInformationValueStandardBinding.bind(itemView)

        with(binding.thirdValue) {
            setValueItemOrHideIfEmpty(model.initialisationDate.resolveString(context))
        }

        with(binding.secondValue) {
            setValueItemOrHideIfEmpty(model.initialisation.resolveString(context))
        }

        // firstValue holds the expiry label, and its color is set after the text, from the Int the
        // entry carries.
        with(binding.firstValue) {
            setValueItemOrHideIfEmpty(model.expiryDateLabel.resolveString(context))
            setValueColor(model.expiryDateColor)
        }
    }
}
