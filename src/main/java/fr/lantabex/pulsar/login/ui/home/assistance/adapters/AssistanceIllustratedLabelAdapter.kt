package fr.lantabex.pulsar.login.ui.home.assistance.adapters

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks

import fr.lantabex.pulsar.login.R
import fr.lantabex.pulsar.login.ui.home.assistance.adapters.AssistanceEntry.IllustratedLabel
import fr.lantabex.pulsar.ui.adapters.bindPictoText
import fr.lantabex.pulsar.ui.databinding.ListItemLabelPictoBinding
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

/** Adapter for [IllustratedLabel] type assistance item.
 * Make a row with a picto, and a label.
 *
 * @property callback callback called when the item is clicked.
 */
internal class AssistanceIllustratedLabelAdapter(
    model: IllustratedLabel,
    private val callback: (IllustratedLabel) -> Unit
) : ItemAdapter<IllustratedLabel>(model, R.layout.assistance_menu_item_illustrated_label) {

    /**
     * The title resource is resolved with the item's context before binding. The click lambda
     * passes back this adapter's own model, so the receiver gets the entry with its type and
     * picto.
     */
    override fun BaseViewHolder.bind() {
        val binding = ListItemLabelPictoBinding.bind(itemView)
        val label = context.getString(model.title)
        InstrumentationCallbacks.C(binding.bindPictoText(label, model.picto)) {
            callback(model)
        }
    }
}
