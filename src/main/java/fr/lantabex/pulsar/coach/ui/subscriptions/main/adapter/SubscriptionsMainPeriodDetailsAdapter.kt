package fr.lantabex.pulsar.coach.ui.subscriptions.main.adapter

import androidx.core.view.isVisible
import fr.lantabex.pulsar.coach.R
import fr.lantabex.pulsar.coach.databinding.CommonPeriodDetailsListItemBinding
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

/**
 * [RecyclerView] adapter for subscriptions period details.
 *
 * @param model The subscriptions period details row model.
 * @param stepBackward Callback called when the backward button is clicked.
 * @param stepForward Callback called when the forward button is clicked.
 */
class SubscriptionsMainPeriodDetailsAdapter(
    model: SubscriptionsMainRow.PeriodDetails,
    private val stepBackward: () -> Unit,
    private val stepForward: () -> Unit
) : ItemAdapter<SubscriptionsMainRow.PeriodDetails>(
    model = model,
    layoutId = R.layout.common_period_details_list_item
) {

    override fun BaseViewHolder.bind() {
        CommonPeriodDetailsListItemBinding.bind(itemView).apply {
            // Each arrow is shown only when its step is allowed; a false flag sets the button to
            // GONE, so its listener cannot fire.
            firstButton.isVisible = model.canStepBackward
            firstButton.setOnClickListener { stepBackward() }
            secondButton.isVisible = model.canStepForward
            secondButton.setOnClickListener { stepForward() }
            // Both amount and info are StringFactory values, resolved with the item view's context
            // when the row is bound.
            amountText.text = model.amount.resolveString(context)
            labelText.text = model.info.resolveString(context)
        }
    }
}
