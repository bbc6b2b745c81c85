/*
 * Shows the list's title row; everything it displays comes from its layout.
 */
package fr.lantabex.pulsar.checkbook.ui.typechoice.adapter

import fr.lantabex.pulsar.checkbook.R
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

internal class CheckbookTitleItemAdapter(model: CheckbookEntry.Title) :
    ItemAdapter<CheckbookEntry.Title>(model, R.layout.checkbook_item_title) {

    /**
     * Left empty because the Title row carries no model data to bind.
     */
    override fun BaseViewHolder.bind() {
    }
}
