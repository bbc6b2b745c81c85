/*
 * Binds one assistance switch row. The title and description come from the model's string resource
 * ids, and the switch starts from the model's checked state and is always enabled.
 */
package fr.lantabex.pulsar.login.ui.home.assistance.adapters

import androidx.compose.runtime.internal.StabilityInferred
import fr.lantabex.pulsar.login.R
import fr.lantabex.pulsar.ui.adapters.bindSwitchDetail
import fr.lantabex.pulsar.ui.databinding.ListItemSwitchDetailBinding
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

@StabilityInferred(parameters = 0)
class AssistanceSwitchDetailAdapter(
    model: AssistanceEntry.SwitchDetail,
    private val callback: (AssistanceEntry.SwitchDetail) -> Unit
) : ItemAdapter<AssistanceEntry.SwitchDetail>(model, R.layout.u) {

    override fun BaseViewHolder.bind() {
        val binding = ListItemSwitchDetailBinding.bind(itemView)
        val title = context.getString(model.label)
        val description = context.getString(model.detail)
        // Toggling never changes the model. The callback gets a copy carrying the new state, so
        // the list owner must rebuild the list with it to keep the row in sync.
        binding.bindSwitchDetail(title, description, model.isChecked, isEnabled = true) { _, checked ->
            callback(model.copy(isChecked = checked))
        }
    }
}
