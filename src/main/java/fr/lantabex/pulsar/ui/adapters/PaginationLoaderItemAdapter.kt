/*
 * Shows a list item with a fixed layout whose bind does nothing, so the model is never read.
 */
package fr.lantabex.pulsar.ui.adapters

import fr.lantabex.pulsar.ui.R
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

class PaginationLoaderItemAdapter<T>(model: T) : ItemAdapter<T>(model, R.layout.D) {

    override fun BaseViewHolder.bind() {}
}
