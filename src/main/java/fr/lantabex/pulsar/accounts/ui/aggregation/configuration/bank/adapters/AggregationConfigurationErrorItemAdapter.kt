/*
 * Binds an Error entry into its row. The title and description are resolved with the view's
 * context, an icon is shown only when the entry is clickable, and the row's callback fires only
 * for clickable entries.
 */
package fr.lantabex.pulsar.accounts.ui.aggregation.configuration.bank.adapters

import android.view.View
import androidx.core.view.isVisible
import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.databinding.AggregationConfigurationErrorItemBinding
import fr.lantabex.pulsar.accounts.ui.aggregation.configuration.bank.adapters.AggregationConfigurationEntry.Error
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

class AggregationConfigurationErrorItemAdapter(
    model: Error,
    private val onClick: () -> Unit
) : ItemAdapter<Error>(model, R.layout.Z) {

    override fun BaseViewHolder.bind() {
        with(AggregationConfigurationErrorItemBinding.bind(itemView)) {
            titleText.text = model.title.resolveString(context)
            messageText.text = model.description.resolveString(context)
            icon.isVisible = model.clickable
            // The listener is attached even when clickable is false, so the row still takes taps.
            // The check in handleClick turns those taps into no-ops.
            root.setOnClickListener { handleClick(it) }
        }
    }

    private fun handleClick(view: View?) {
        // The flag is read from the model when the tap happens, not when the row is bound.
        if (model.clickable) onClick()
    }
}
