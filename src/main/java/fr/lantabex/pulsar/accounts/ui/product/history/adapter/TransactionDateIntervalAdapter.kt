/*
 * Binds a row that summarizes a date interval as one pluralized text, built from the result count
 * and the start and end dates in slash format.
 */
package fr.lantabex.pulsar.accounts.ui.product.history.adapter

import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.databinding.TransactionListDateIntervalItemsBinding
import fr.lantabex.pulsar.sdk.utils.date.DateFormatter
import fr.lantabex.pulsar.sdk.utils.extension.android.getPluralString
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

internal class TransactionDateIntervalAdapter(model: TransactionHistoryClassicRow.DateInterval) :
    ItemAdapter<TransactionHistoryClassicRow.DateInterval>(model, R.layout.k1) {

    override fun BaseViewHolder.bind() {
        TransactionListDateIntervalItemsBinding.bind(itemView).run {
            // resultsCount selects the plural form, and the start and end dates follow as
            // formatted arguments in that order.
            textView.text = context.getPluralString(
                R.plurals.a,
                R.string.a,
                model.resultsCount,
                model.startDate.format(DateFormatter.slashDate),
                model.endDate.format(DateFormatter.slashDate)
            )
        }
    }
}
