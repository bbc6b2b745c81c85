/*
 * Binds a row whose whole item view is a Button. A click passes the model's
 * numberOfAggregatedBanks to entryPointClicked, which defaults to a no-op.
 */
package fr.lantabex.pulsar.accounts.ui.synthesis.account.adapter

import android.widget.Button
import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.ui.synthesis.model.AccountSynthesisRow
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

internal class AggregationEntryPointAdapter(
        model: AccountSynthesisRow.AggregationEntryPoint,
        private val entryPointClicked: (id: Int) -> Unit = {}
) : ItemAdapter<AccountSynthesisRow.AggregationEntryPoint>(model, R.layout.g) {

    override fun BaseViewHolder.bind() {
        // The item layout's root must be a Button, or this cast throws a ClassCastException.
        with(itemView as Button) {
            setOnClickListener {
                entryPointClicked(model.numberOfAggregatedBanks)
            }
        }
    }
}
