/*
 * Binds the header row of the core mandate detail list: the title is set as is, while the optional
 * description and the status badges all follow from the model's desc and statusType.
 */
package fr.lantabex.pulsar.directdebit.ui.coremandates.coremandatedetail.adapter

import androidx.core.view.isVisible
import fr.lantabex.pulsar.directdebit.R
import fr.lantabex.pulsar.directdebit.databinding.CoreMandateDetailHeaderItemBinding
import fr.lantabex.pulsar.directdebit.domain.model.CoreMandateStatusType
import fr.lantabex.pulsar.directdebit.ui.coremandates.coremandatedetail.CoreMandateDetailEntry.CoreMandateDetailHeader
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

internal class CoreMandateDetailHeaderAdapter(
    model: CoreMandateDetailHeader
) : ItemAdapter<CoreMandateDetailHeader>(model, R.layout.core_mandate_detail_header_item) {

    override fun BaseViewHolder.bind() {
        with(CoreMandateDetailHeaderItemBinding.bind(itemView)) {
            val mandateTitle = model.desc
            val mandateStatus = model.statusType

            secondText.text = model.title

            // The description shows only when a desc exists and the status is not AUTHORIZED; its
            // text is still set below even when it is hidden.
            description.isVisible = mandateTitle != null &&
                    mandateStatus != CoreMandateStatusType.AUTHORIZED

            description.text = mandateTitle?.resolveString(context)

            statusBlockedOrNotAuthorized.isVisible = mandateStatus.isBlockedOrNotAuthorized
            // The badge text is looked up from the status's title resource only for blocked or
            // not-authorized statuses, the only case in which this badge is visible.
            if (mandateStatus.isBlockedOrNotAuthorized) {
                statusBlockedOrNotAuthorized.text = context.getString(mandateStatus.title)
            }

            // The LIMITED status gets its own badge, with no text set here.
            statusLimited.isVisible = mandateStatus == CoreMandateStatusType.LIMITED
        }
    }

}
