/*
 * Shows the row placed before the tab rows using only its inflated layout. bind is empty, so no
 * model data is read and no listener is set.
 */
package fr.lantabex.pulsar.accounts.ui.synthesis.customize.adapter

import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

class CustomizeTabsItemAdapter(
    model: SynthesisCustomizeItem.CustomizeTabsItem
) : ItemAdapter<SynthesisCustomizeItem.CustomizeTabsItem>(model, R.layout.Y0) {

    override fun BaseViewHolder.bind() {
    }
}
