package fr.lantabex.pulsar.login.ui.home.assistance.adapters

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks

import fr.lantabex.pulsar.login.R
import fr.lantabex.pulsar.login.ui.home.assistance.adapters.AssistanceEntry.Label
import fr.lantabex.pulsar.ui.adapters.bindLabelText
import fr.lantabex.pulsar.ui.databinding.ListItemLabelBinding
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

/** Adapter for [Label] type assistance item but only holding text part.
 *
 * @property callback callback called when the item is clicked.
 */
internal class AssistanceLabelAdapter(
    model: Label,
    private val callback: (Label) -> Unit
) : ItemAdapter<Label>(model, R.layout.assistance_menu_item_label) {

    /**
     * The title resource is resolved with the item's context before binding. The click lambda
     * passes back this adapter's own model, so the receiver can act on its type.
     */
    override fun BaseViewHolder.bind() {
        val binding = ListItemLabelBinding.bind(itemView)
        val label = context.getString(model.title)
        InstrumentationCallbacks.C(binding.bindLabelText(label)) {
            callback(model)
        }
    }
}
