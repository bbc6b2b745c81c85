/*
 * Binds one all-expenses entry to its list row. It shows the date range and the resolved amount,
 * and a tap on the row passes the entry's source to the caller's callback.
 */
package fr.lantabex.pulsar.greencoach.ui.myexpenses.adapters

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks
import fr.lantabex.pulsar.greencoach.R
import fr.lantabex.pulsar.greencoach.databinding.AllExpensesItemBinding
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

class AllExpensesAdapter(
    model: MyExpensesEntry.AllExpenses,
    private val onItemClicked: (AllExpensesSource) -> Unit,
) : ItemAdapter<MyExpensesEntry.AllExpenses>(
    model = model,
    layoutId = R.layout.e,
) {
    override fun BaseViewHolder.bind() {
        val holder = this
        with(AllExpensesItemBinding.bind(holder.itemView)) {
            // R.string.p0 receives two arguments, in this order: dateFrom, then dateTo.
            firstText.text = holder.context.getString(R.string.p0, model.dateFrom, model.dateTo)
            secondText.text = model.amount.resolveString(holder.context)
            // The lambda reports model.allExpensesSource, not the whole entry, to onItemClicked.
            InstrumentationCallbacks.C(root) { onItemClicked(model.allExpensesSource) }
        }
    }
}
