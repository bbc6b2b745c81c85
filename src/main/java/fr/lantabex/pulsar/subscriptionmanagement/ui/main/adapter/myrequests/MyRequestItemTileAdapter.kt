/*
 * Binds one request tile from the model's MyRequestsUIModel, resolving each label into text with
 * the view's context. The status, amount and title texts are always set, and the title takes a
 * theme colour from the model's action colour. The subtitle, info and date texts go through
 * setTextOrHide. A tap forwards the request's id, detail type and home loan folder id to the
 * callback given at construction.
 */
package fr.lantabex.pulsar.subscriptionmanagement.ui.main.adapter.myrequests

import android.view.View
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.subscriptionmanagement.R
import fr.lantabex.pulsar.subscriptionmanagement.databinding.MyRequestsItemTileBinding
import fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.model.purchasefolder.enums.DetailTypeEnum
import fr.lantabex.pulsar.subscriptionmanagement.ui.main.fragment.myrequests.MyRequestsUIModel
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import fr.lantabex.pulsar.ui.utils.getThemeColor
import fr.lantabex.pulsar.ui.utils.setTextOrHide

class MyRequestItemTileAdapter internal constructor(
    model: PurchaseEntry.MyRequest,
    private val onMyRequestClicked: (String, DetailTypeEnum, String) -> Unit
) : ItemAdapter<PurchaseEntry.MyRequest>(
    model = model,
    layoutId = R.layout.my_requests_item_tile
) {

    override fun BaseViewHolder.bind() {
        MyRequestsItemTileBinding.bind(itemView).apply {
            val data = model.myRequestsUIModel
            val context = this@bind.context

            this.statusText.text = data.salesModeTypeLabel.resolveString(context)
            // A null label becomes empty text in a visible view rather than being passed to
            // setTextOrHide.
            this.amountText.text = data.label?.resolveString(context).orEmpty()
            this.subtitleText.setTextOrHide(data.loanTypeLabel.resolveString(context))
            this.infoText.setTextOrHide(data.amount.resolveString(context))
            this.titleText.text = data.actionLabel.resolveString(context)
            // actionColor is resolved through the context theme with getThemeColor before it is
            // applied.
            this.titleText.setTextColor(context.getThemeColor(data.actionColor))
            this.dateText.setTextOrHide(data.sticker.resolveString(context))

            // The lambda captures the data bound here, so a tap reports the request shown at bind
            // time.
            this@bind.itemView.setOnClickListener { view -> onClick(data, view) }
        }
    }

    private fun onClick(myRequest: MyRequestsUIModel, @Suppress("UNUSED_PARAMETER") view: View) {
        // If there is no home loan folder detail or it has no id, the third argument is an empty
        // string.
        onMyRequestClicked(myRequest.myRequestId, myRequest.detailType, myRequest.homeLoanFoldersDetail?.homeLoanFolderId.orEmpty())
    }
}
