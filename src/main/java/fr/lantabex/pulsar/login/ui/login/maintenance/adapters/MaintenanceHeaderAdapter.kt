/*
 * Binds a maintenance header entry to one row, setting the row's text from the string resource the
 * entry names.
 */
package fr.lantabex.pulsar.login.ui.login.maintenance.adapters

import android.widget.TextView
import fr.lantabex.pulsar.login.R
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

class MaintenanceHeaderAdapter(model: MaintenanceEntry.Header) : ItemAdapter<MaintenanceEntry.Header>(model, R.layout.t) {
    override fun BaseViewHolder.bind() {
        ((itemView) as TextView).text = context.getString(model.titleRes)
    }
}
