/*
 * Renders one recycler row for any TextAdapterData model by resolving its text to a string and
 * passing it to showResult.
 */
package fr.lantabex.pulsar.sdkcenet.ui.adapters

import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.sdkcenet.databinding.CeNetRecyclerviewLoaderListItemBinding
import fr.lantabex.pulsar.ui.adapters.TextAdapterData
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

class CeNetLoaderListItemAdapter<T : TextAdapterData> : ItemAdapter<T>() {

    override fun BaseViewHolder.bind() {
        // The binding is recreated from the already inflated itemView on each bind, so no view
        // reference is kept between binds.
        with(CeNetRecyclerviewLoaderListItemBinding.bind(itemView).loaderListItem) {
            showResult(model.text.resolveString(this@bind.context))
        }
    }
}
