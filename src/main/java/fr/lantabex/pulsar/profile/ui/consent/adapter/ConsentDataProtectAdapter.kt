/*
 * Binds one consent data-protection row, showing the model's label string with text styling
 * applied by toSpanned.
 */
package fr.lantabex.pulsar.profile.ui.consent.adapter

import fr.lantabex.pulsar.profile.R
import fr.lantabex.pulsar.profile.databinding.ConsentDataProtectItemBinding
import fr.lantabex.pulsar.profile.ui.consent.ConsentEntryRow
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.toSpanned
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

internal class ConsentDataProtectAdapter(
    model: ConsentEntryRow.ConsentDataProtectUiModel,
) : ItemAdapter<ConsentEntryRow.ConsentDataProtectUiModel>(model, R.layout.d) {
    override fun BaseViewHolder.bind() = with(ConsentDataProtectItemBinding.bind(itemView)) {
        // model.label is a resource id, resolved through the item's context on every bind before
        // toSpanned converts it.
        context.getString(model.label).toSpanned().let(textView::setText)
    }
}
