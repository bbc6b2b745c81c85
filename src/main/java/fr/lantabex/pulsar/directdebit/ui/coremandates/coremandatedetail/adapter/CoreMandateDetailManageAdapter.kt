/*
 * Binds an action box in the mandate detail list, where the title, description and button are each
 * hidden when their model value is null. The description is resolved and then converted to spanned
 * text, so markup in the string is rendered rather than shown raw.
 */
package fr.lantabex.pulsar.directdebit.ui.coremandates.coremandatedetail.adapter

import androidx.core.view.isVisible
import fr.lantabex.pulsar.directdebit.R
import fr.lantabex.pulsar.directdebit.databinding.CoreMandateDetailManageBinding
import fr.lantabex.pulsar.directdebit.ui.coremandates.coremandatedetail.CoreMandateDetailEntry.CoreMandateDetailBox
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.toSpanned
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

internal class CoreMandateDetailManageAdapter(
    model: CoreMandateDetailBox,
    private val onActionClicked: () -> Unit
) : ItemAdapter<CoreMandateDetailBox>(model, R.layout.core_mandate_detail_manage) {

    override fun BaseViewHolder.bind() {
        with(CoreMandateDetailManageBinding.bind(itemView)) {
            title.text = model.title?.resolveString(context)
            title.isVisible = model.title != null
            description.text = model.description?.resolveString(context)?.toSpanned()
            description.isVisible = model.description != null
            action.text = model.labelButton?.resolveString(context)
            action.isVisible = model.labelButton != null
            // The listener is attached even when the button is hidden, but a hidden view takes no
            // taps, so onActionClicked fires only when labelButton is non-null.
            action.setOnClickListener { onActionClicked() }
        }
    }
}
