/*
 * Binds a simulation item entry to its cell. A click anywhere on the cell calls the callback given
 * at construction with the bound entry.
 */
package fr.lantabex.pulsar.insurancesblue.ui.simulations.adapters

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks
import fr.lantabex.pulsar.insurancesblue.R
import fr.lantabex.pulsar.ui.databinding.ListItemLabelSublabelPictoBinding
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

internal class SimulationItemAdapter(
    model: SimulationItemEntry,
    private val callback: (SimulationItemEntry) -> Unit
) : ItemAdapter<SimulationItemEntry>(
    model = model,
    layoutId = R.layout.insurances_blue_cell_simulation
) {
    override fun BaseViewHolder.bind() {
        val binding = ListItemLabelSublabelPictoBinding.bind(itemView)
        // The simulation label goes to the sublabel view, and the two-line detail goes to the
        // label view.
        binding.sublabel.text = model.simulationLabel
        binding.label.text = model.detail
        binding.picto.setImageResource(model.picto)
        InstrumentationCallbacks.setOnClickListenerCalled(binding.root) { callback(model) }
    }
}
