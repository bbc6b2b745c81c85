/*
 * Binds one all-operations entry to its list row. The first text shows the resolved transaction
 * count, and the second shows the amount together with the date. A tap passes the entry's
 * operation source to the caller's callback.
 */
package fr.lantabex.pulsar.greencoach.ui.myexpenses.adapters

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks
import fr.lantabex.pulsar.greencoach.R
import fr.lantabex.pulsar.greencoach.databinding.AllOperationItemBinding
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

class AllOperationAdapter(
    model: MyExpensesEntry.AllOperation,
    private val onItemClicked: (AllOperationSource) -> Unit,
) : ItemAdapter<MyExpensesEntry.AllOperation>(
    model = model,
    layoutId = R.layout.f,
) {
    override fun BaseViewHolder.bind() {
        val holder = this
        with(AllOperationItemBinding.bind(holder.itemView)) {
            // The amount is resolved to text first, so R.string.K1 receives two arguments: the
            // amount text, then model.date.
            secondText.text = holder.context.getString(
                R.string.K1,
                model.amount.resolveString(holder.context),
                model.date,
            )
            firstText.text = model.numberOfTransactions.resolveString(holder.context)
            InstrumentationCallbacks.C(root) {
                onItemClicked(model.allOperationSource)
            }
        }
    }
}
