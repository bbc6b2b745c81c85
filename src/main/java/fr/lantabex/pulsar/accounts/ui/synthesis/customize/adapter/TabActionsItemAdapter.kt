/*
 * Binds the tab actions row. One button reports a create request along with whether creating is
 * allowed. The other triggers reordering and is shown only when reordering is allowed.
 */
package fr.lantabex.pulsar.accounts.ui.synthesis.customize.adapter

import androidx.core.view.isVisible
import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.databinding.SynthesisCustomizeTabActionsItemBinding
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

class TabActionsItemAdapter(
    model: SynthesisCustomizeItem.TabActionsItem,
    private val createCallback: (Boolean) -> Unit,
    private val reorderCallback: () -> Unit
) : ItemAdapter<SynthesisCustomizeItem.TabActionsItem>(model, R.layout.X0) {

    override fun BaseViewHolder.bind() {
        SynthesisCustomizeTabActionsItemBinding.bind(itemView).apply {
            // This bind never changes the create button's visibility. At 10 or more lists the
            // callback still fires, but it receives false, so the caller decides how to react.
            secondButton.setOnClickListener { createCallback(model.canCreateNewList) }
            firstButton.run {
                isVisible = model.canChangeListOrder
                setOnClickListener { reorderCallback() }
            }
        }
    }
}
