/*
 * Binds a simulation header entry to its cell by setting the entry's title on the item view.
 */
package fr.lantabex.pulsar.insurancesblue.ui.simulations.adapters

import android.widget.TextView
import fr.lantabex.pulsar.insurancesblue.R
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

internal class SimulationHeaderAdapter(model: SimulationHeaderEntry) : ItemAdapter<SimulationHeaderEntry>(
    model = model,
    layoutId = R.layout.insurances_blue_cell_simulation_header
) {
    /**
     * The layout root must be a TextView, otherwise the cast fails at bind time.
     */
    override fun BaseViewHolder.bind() {
        (itemView as TextView).setText(model.title)
    }
}
