/*
 * Binds a section header in the requests list: the model's type is resolved into text with the
 * view's context and shown in the title view. Unlike the other tiles, the header sets no click
 * listener.
 */
package fr.lantabex.pulsar.subscriptionmanagement.ui.main.adapter.myrequests

import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.subscriptionmanagement.R
import fr.lantabex.pulsar.subscriptionmanagement.databinding.MyRequestsFamilyTitleItemBinding
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

class ProductFamilyTitleItemAdapter internal constructor(
    model: PurchaseEntry.ProductFamilyTitle
) : ItemAdapter<PurchaseEntry.ProductFamilyTitle>(
    model = model,
    layoutId = R.layout.my_requests_family_title_item
) {
    override fun BaseViewHolder.bind() {
        MyRequestsFamilyTitleItemBinding.bind(itemView).apply {
            this.titleText.text = model.type.resolveString(this@bind.context)
        }
    }
}
