/*
 * Binds any item exposing a CoreMandateErrorItem title to the error list row layout, so one
 * adapter serves each type implementing that interface, such as ErrorEntry.
 */
package fr.lantabex.pulsar.directdebit.ui.coremandates.coremandatedetailedinformation.adapter

import fr.lantabex.pulsar.directdebit.R
import fr.lantabex.pulsar.directdebit.databinding.CoreMandateDetailedInformationErrorListItemBinding
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

/**
 * The bound on T guarantees that model.title exists when bind runs.
 */
class CoreMandateDetailedInformationErrorAdapter<T : CoreMandateErrorItem>(model: T) : ItemAdapter<T>(model, R.layout.core_mandate_detailed_information_error_list_item) {

    override fun BaseViewHolder.bind() {
        CoreMandateDetailedInformationErrorListItemBinding.bind(itemView).apply {
            // The title is the only field shown and is resolved with context at bind time.
            messageText.text = model.title.resolveString(context)
        }
    }
}
