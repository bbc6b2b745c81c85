/*
 * Binds a personal-loan summary row: each of the four prepared values goes to a value view through
 * setValueItemOrHideIfEmpty, and StringFactory fields are first resolved against the view's
 * context.
 */
package fr.lantabex.pulsar.subscriptionmanagement.ui.myrequests.detail.adapter

import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.subscriptionmanagement.R
import fr.lantabex.pulsar.subscriptionmanagement.databinding.MyRequestsDetailInformationValueAdditionalBinding
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

class DetailInformationAdditionalValueItemAdapter(
    model: DetailEntry.DetailInformationAdditionalValue,
) : ItemAdapter<DetailEntry.DetailInformationAdditionalValue>(model, R.layout.m) {

    override fun BaseViewHolder.bind() {
        val binding = MyRequestsDetailInformationValueAdditionalBinding.bind(itemView)
        // Value views are not filled in numeric order: fourthValue takes the requirement type,
        // firstValue the amount, secondValue the duration and thirdValue the monthly payment.
        binding.fourthValue.setValueItemOrHideIfEmpty(model.requirementType.resolveString(context))
        binding.firstValue.setValueItemOrHideIfEmpty(model.amount)
        binding.secondValue.setValueItemOrHideIfEmpty(model.duration.resolveString(context))
        binding.thirdValue.setValueItemOrHideIfEmpty(model.monthly)
    }
}
