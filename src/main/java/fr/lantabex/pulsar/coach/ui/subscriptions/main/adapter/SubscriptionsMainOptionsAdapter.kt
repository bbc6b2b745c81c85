package fr.lantabex.pulsar.coach.ui.subscriptions.main.adapter

import androidx.core.view.isVisible
import fr.lantabex.pulsar.coach.R
import fr.lantabex.pulsar.coach.databinding.CommonOptionsListItemBinding
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

/**
 * [RecyclerView] adapter for subscriptions options.
 *
 * @param model The subscriptions options row model.
 * @param onAccountSelection Callback called when the account option is clicked.
 * @param onPeriodSelection Callback called when the period option is clicked.
 */
class SubscriptionsMainOptionsAdapter(
    model: SubscriptionsMainRow.Options,
    private val onAccountSelection: () -> Unit,
    private val onPeriodSelection: () -> Unit
) : ItemAdapter<SubscriptionsMainRow.Options>(
    model = model,
    layoutId = R.layout.common_options_list_item
) {

    override fun BaseViewHolder.bind() {
        CommonOptionsListItemBinding.bind(itemView).apply {
            // The listener is attached even when account selection is disabled; isVisible = false
            // sets the chip to GONE, so a hidden chip takes no clicks.
            firstChip.setOnClickListener { onAccountSelection() }
            // The account label is a StringFactory and is resolved against the item view's context
            // on each bind.
            firstChip.text = model.selectedAccount.resolveString(context)
            firstChip.isVisible = model.isAccountSelectionEnabled
            secondChip.setOnClickListener { onPeriodSelection() }
            // The period is already a plain String, so it is shown without resolution.
            secondChip.text = model.selectedPeriod
        }
    }
}
