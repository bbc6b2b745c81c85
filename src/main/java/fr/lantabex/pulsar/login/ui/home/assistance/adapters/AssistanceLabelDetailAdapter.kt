package fr.lantabex.pulsar.login.ui.home.assistance.adapters

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks

import fr.lantabex.pulsar.login.R
import fr.lantabex.pulsar.login.ui.home.assistance.adapters.AssistanceEntry.LabelDetail
import fr.lantabex.pulsar.ui.adapters.bindLabelDetail
import fr.lantabex.pulsar.ui.databinding.ListItemLabelDetailBinding
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

/** Adapter for [LabelDetail] type assistance item.
 * The label holds two parts : a title and a detail.
 *
 * @property callback callback called when the item is clicked.
 */
internal class AssistanceLabelDetailAdapter(
    model: LabelDetail,
    private val callback: (LabelDetail) -> Unit
) : ItemAdapter<LabelDetail>(model, R.layout.assistance_menu_item_label_detail) {


    /**
     * Both the title and the detail resources are resolved before binding. The extra parentheses
     * around model.detail change nothing. The click lambda passes back this adapter's own model.
     */
    override fun BaseViewHolder.bind() {
        val binding = ListItemLabelDetailBinding.bind(itemView)
        val title = context.getString(model.title)
        val detail = context.getString((model.detail))
        InstrumentationCallbacks.C(bindLabelDetail(binding, title, detail)) {
            callback(model)
        }
    }
}
