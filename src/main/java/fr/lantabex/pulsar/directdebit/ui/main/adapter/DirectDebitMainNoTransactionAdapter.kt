/*
 * Shows the fixed empty-list layout for a NoTransaction entry; bind does nothing because the entry
 * carries no data to put into views.
 */
package fr.lantabex.pulsar.directdebit.ui.main.adapter

import fr.lantabex.pulsar.directdebit.R
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

class DirectDebitMainNoTransactionAdapter(
    model: DirectDebitEntry.NoTransaction,
) : ItemAdapter<DirectDebitEntry.NoTransaction>(model, R.layout.direct_debit_list_no_transaction) {

    override fun BaseViewHolder.bind() = Unit
}
