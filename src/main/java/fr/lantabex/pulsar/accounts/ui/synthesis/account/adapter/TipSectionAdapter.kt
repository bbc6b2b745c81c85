package fr.lantabex.pulsar.accounts.ui.synthesis.account.adapter

import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.databinding.AccountListItemTipSectionBinding
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import fr.lantabex.pulsar.ui.recyclerview.removeDividers

/**
 * Wraps a section of tips as a single row that hosts its own horizontal list of tip adapters.
 */
class TipSectionAdapter<T : TipSectionData>(
    model: T,
    private val onTipClicked: (NavigationKey) -> Unit,
) : ItemAdapter<T>(model, R.layout.account_list_item_tip_section) {

    private val itemTouchListener = TipOnItemTouchListener()
    private val itemDecoration = TipItemDecoration()
    /**
     * Tip rows are built once from the model's tips when this adapter is created, so binding only
     * attaches them.
     */
    private val tipAdapter = GenericRecyclerViewAdapter<Any>(model.tips.map { TipAdapter(it, onTipClicked) })

    override fun BaseViewHolder.bind() {
        AccountListItemTipSectionBinding.bind(itemView).list.apply {
            // Only a list with no adapter yet is bound for the first time; a reused one keeps its touch listener.
            if (adapter == null) addOnItemTouchListener(itemTouchListener)
            layoutManager = TipLinearLayoutManager(itemView.context)
            adapter = tipAdapter
            // Clears every decoration first, so the one added below is the only one.
            removeDividers()
            addItemDecoration(itemDecoration)
        }
    }
}
