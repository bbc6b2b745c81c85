/*
 * Binds the transaction_no_item layout for any model type T and reads nothing from the model.
 */
package fr.lantabex.pulsar.accounts.ui.product.history.adapter

import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

internal class TransactionNoItemAdapter<T>(model: T) : ItemAdapter<T>(model, R.layout.transaction_no_item) {

    // static layout, nothing to bind
    override fun BaseViewHolder.bind() {
    }
}
