/*
 * Binds a PeriodDetailsItem into a period navigation row: back and forward buttons call the
 * supplied step callbacks and are hidden by the item's flags, an optional header shows only when
 * present, and the start and end labels are resolved into two text views.
 */
package fr.lantabex.pulsar.coach.ui.common.adapter

import android.view.View
import fr.lantabex.pulsar.coach.R
import fr.lantabex.pulsar.coach.databinding.CommonPeriodDetailsListItemBinding
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

/**
 * stepBackward and stepForward run only from button clicks; the adapter itself keeps no period
 * state.
 */
class CommonGenericPeriodDetailsAdapter<T : PeriodDetailsItem>(model: T,
                                                               private val stepBackward: () -> Unit,
                                                               private val stepForward: () -> Unit
) : ItemAdapter<T>(model, R.layout.common_period_details_list_item) {

    override fun BaseViewHolder.bind() {
        val binding = CommonPeriodDetailsListItemBinding.bind(itemView)

        with(binding.firstButton) {
            visibility = if (model.isBackwardVisible) View.VISIBLE else View.GONE
            setOnClickListener {
                stepBackward()
            }
        }
        with(binding.secondButton) {
            visibility = if (model.isForwardVisible) View.VISIBLE else View.GONE
            setOnClickListener {
                stepForward()
            }
        }
        with(binding.trailingText) {
            text = model.header?.resolveString(this@bind.context)
            // A null header hides the view rather than leaving an empty gap.
            visibility = if (model.header != null) View.VISIBLE else View.GONE
        }
        with(binding.amountText) {
            text = model.startLabel.resolveString(this@bind.context)
        }
        with(binding.labelText) {
            text = model.endLabel.resolveString(this@bind.context)
        }
    }
}
