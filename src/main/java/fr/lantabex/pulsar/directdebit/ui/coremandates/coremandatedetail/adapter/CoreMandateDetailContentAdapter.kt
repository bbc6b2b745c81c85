/*
 * Binds one content row of the core mandate detail list into its inflated layout, resolving the
 * model's optional title and content against the view's context. The REACTIVATED_DISABLED manage
 * status drives several properties at once: it dims both the icon and the whole row and takes away
 * the row's clickability.
 */
package fr.lantabex.pulsar.directdebit.ui.coremandates.coremandatedetail.adapter

import androidx.core.view.isVisible
import fr.lantabex.pulsar.directdebit.R
import fr.lantabex.pulsar.directdebit.databinding.CoreMandateHeaderContentRowBinding
import fr.lantabex.pulsar.directdebit.domain.model.CoreMandateManageStatus
import fr.lantabex.pulsar.directdebit.ui.coremandates.coremandatedetail.CoreMandateDetailEntry.CoreMandateDetailContent
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import fr.lantabex.pulsar.ui.utils.setEnabledAlpha

internal class CoreMandateDetailContentAdapter(
    model: CoreMandateDetailContent,
    private val onClick: () -> Unit
) : ItemAdapter<CoreMandateDetailContent>(model, R.layout.core_mandate_header_content_row) {

    override fun BaseViewHolder.bind() {
        with(CoreMandateHeaderContentRowBinding.bind(itemView)) {
            val isMandateReactivatedAndDisabled =
                model.manageStatus == CoreMandateManageStatus.REACTIVATED_DISABLED

            detailText.text = model.content?.resolveString(context)
            label.text = model.title?.resolveString(context)
            icon.isVisible = model.displaySticker
            icon.setEnabledAlpha(!isMandateReactivatedAndDisabled)

            // Setting a click listener makes the view clickable, so it is set before isClickable.
            root.setOnClickListener { onClick() }
            // The row reacts to taps only when the sticker is shown and the mandate is not
            // reactivated-disabled; for example, displaySticker true with REACTIVATED_DISABLED
            // gives false, so onClick does not fire.
            root.isClickable = model.displaySticker && !isMandateReactivatedAndDisabled
            root.setEnabledAlpha(!isMandateReactivatedAndDisabled)
            // The pro sticker follows the model's own isClickable flag, not the clickability
            // computed just above, so the two can differ.
            proSticker.isVisible = model.isClickable
        }
    }

}
