/*
 * Binds the broom-wagon tile in the requests list. When the model has home loan enabled, the
 * second text is replaced with the home loan title and the third text is hidden; otherwise the
 * layout's own texts stay. A tap anywhere on the tile reports a fixed entry instead of data from
 * the model.
 */
package fr.lantabex.pulsar.subscriptionmanagement.ui.main.adapter.myrequests

import android.view.View
import androidx.core.view.isVisible
import fr.lantabex.pulsar.subscriptionmanagement.R
import fr.lantabex.pulsar.subscriptionmanagement.databinding.MyRequestsBroomWagonTileBinding
import fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.model.purchasefolder.enums.DetailTypeEnum
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

class MyRequestBroomWagonAdapter internal constructor(
    model: PurchaseEntry.BroomWagon,
    private val onMyRequestClicked: (String, DetailTypeEnum, String) -> Unit,
) : ItemAdapter<PurchaseEntry.BroomWagon>(
    model = model,
    layoutId = R.layout.my_requests_broom_wagon_tile
) {

    override fun BaseViewHolder.bind() {
        MyRequestsBroomWagonTileBinding.bind(itemView).apply {
            if (model.isHomeLoanEnabled) {
                secondTextView.text = this@bind.context.getString(R.string.my_requests_broom_wagon_home_loan_title)
                thirdTextView.isVisible = false
            }
            // The listener goes on the whole item view, so the full tile is the tap target.
            this@bind.itemView.setOnClickListener(::onClick)
        }
    }

    private fun onClick(@Suppress("UNUSED_PARAMETER") view: View) {
        // The same constant is passed as both the request id and the third argument, with NONE as
        // the detail type.
        onMyRequestClicked("BROOM_WAGON", DetailTypeEnum.NONE, "BROOM_WAGON")
    }
}
