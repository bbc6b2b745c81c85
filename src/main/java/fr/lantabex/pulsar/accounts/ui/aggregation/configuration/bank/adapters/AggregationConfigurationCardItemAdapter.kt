/*
 * Binds a Card entry into its row. The pan and label are StringFactory values, resolved against
 * the view's context each time the row is bound. Tapping anywhere on the row calls the edit
 * callback, which receives no card identifier.
 */
package fr.lantabex.pulsar.accounts.ui.aggregation.configuration.bank.adapters

import android.view.View
import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.databinding.AggregationConfigurationCardItemBinding
import fr.lantabex.pulsar.accounts.ui.aggregation.configuration.bank.adapters.AggregationConfigurationEntry.Card
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

class AggregationConfigurationCardItemAdapter(
    model: Card,
    private val onEditClicked: () -> Unit,
) : ItemAdapter<Card>(model, R.layout.X) {

    override fun BaseViewHolder.bind() {
        with(AggregationConfigurationCardItemBinding.bind(itemView)) {
            // Both fields are nullable, and a null one gives the TextView null text, which shows
            // as empty. This keeps a recycled row from showing an older card's pan or label.
            secondText.text = model.pan?.resolveString(context)
            firstText.text = model.label?.resolveString(context)
            root.setOnClickListener { handleEditClick(it) }
        }
    }

    private fun handleEditClick(view: View?) {
        onEditClicked()
    }
}
