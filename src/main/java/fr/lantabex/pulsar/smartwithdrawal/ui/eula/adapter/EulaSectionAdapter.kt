/*
 * Shows an EulaEntry.Section title as one row of the EULA list.
 */
package fr.lantabex.pulsar.smartwithdrawal.ui.eula.adapter

import android.widget.TextView
import fr.lantabex.pulsar.smartwithdrawal.R
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

class EulaSectionAdapter(
    model: EulaEntry.Section
) : ItemAdapter<EulaEntry.Section>(model, R.layout.eula_section_item) {

    override fun BaseViewHolder.bind() {
        (itemView as TextView).text = model.title
    }
}
