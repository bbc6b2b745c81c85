/*
 * Draws the Hint row of the contacts filter list from a fixed layout. The row shows only static
 * layout content, so binding has nothing to set.
 */
package fr.lantabex.pulsar.transfer.ui.wero.sendmoney.contactsfilter.adapters

import fr.lantabex.pulsar.transfer.R
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

internal class WeroFilterHintAdapter(model: WeroContactsFilterEntry) : ItemAdapter<WeroContactsFilterEntry>(
    model = model,
    layoutId = R.layout.transfer_wero_contacts_filter_hint_item
) {
    override fun BaseViewHolder.bind() {
        // Nothing to bind
    }
}
