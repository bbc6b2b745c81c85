/*
 * Binds one tab row of the customize list into the shared label-detail layout, showing the tab
 * label and its count. Editable rows also get a pencil icon and, when clicked, pass their
 * TabInformation to the callback supplied at construction.
 */
package fr.lantabex.pulsar.accounts.ui.synthesis.customize.adapter

import android.view.View
import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.domain.usecase.toLabelFactory
import fr.lantabex.pulsar.accountssdk.domain.model.synthesisview.ViewType
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.adapters.bindLabelDetail
import fr.lantabex.pulsar.ui.databinding.ListItemLabelDetailBinding
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

class TabItemAdapter(
    model: SynthesisCustomizeItem.TabItem,
    private val editionCallback: ((TabInformation) -> Unit),
) : ItemAdapter<SynthesisCustomizeItem.TabItem>(
    model,
    R.layout.list_item_label_detail
) {

    /**
     * The clicked view is ignored; the callback always receives the tab of the model this adapter
     * was built with.
     */
    private fun onItemClicked(view: View) {
        editionCallback(model.tab)
    }

    override fun BaseViewHolder.bind() {
        // Static tabs cannot be edited: no edit icon and no click listener
        val canEditTab = model.tab.type != ViewType.STATIC
        val binding = ListItemLabelDetailBinding.bind(itemView)
        // The tab label goes through toLabelFactory before it is resolved, while the count is
        // already a string factory. Whatever bindLabelDetail returns is what receives the click
        // listener.
        bindLabelDetail(
            binding,
            model.tab.label.toLabelFactory().resolveString(context),
            model.count.resolveString(context),
            R.drawable.ic_pencil.takeIf { canEditTab },
        ).takeIf { canEditTab }?.setOnClickListener(::onItemClicked)
    }
}
