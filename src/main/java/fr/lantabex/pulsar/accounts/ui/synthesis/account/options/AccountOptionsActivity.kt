/*
 * Shows the account options screen as a list of rows. The activity sets its layout, subscribes to
 * the view model's states, and asks the view model to start on every resume. Each OptionsContent
 * state is rendered by building a new generic adapter in which section rows become
 * SectionItemAdapter items and action rows become clickable LabelPictoItemAdapter items.
 */
package fr.lantabex.pulsar.accounts.ui.synthesis.account.options

import android.os.Bundle
import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.databinding.AccountOptionsActivityBinding
import fr.lantabex.pulsar.sdk.ui.mvi.MviActivity
import fr.lantabex.pulsar.ui.adapters.LabelPictoItemAdapter
import fr.lantabex.pulsar.ui.adapters.SectionItemAdapter
import fr.lantabex.pulsar.ui.recyclerview.addExcludedLayoutDivider
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import kotlin.LazyThreadSafetyMode
import org.koin.androidx.viewmodel.ext.android.viewModel

class AccountOptionsActivity: MviActivity() {

    override val menuResId: Int = R.menu.account_options

    /**
     * LazyThreadSafetyMode.NONE skips locking, so the binding should only be read on the main
     * thread, as the lifecycle callbacks here do.
     */
    private val binding by lazy(mode = LazyThreadSafetyMode.NONE) {
        AccountOptionsActivityBinding.inflate(layoutInflater)
    }

    private val viewModel by viewModel<AccountOptionsViewModel>()

    override fun onResume() {
        super.onResume()
        // Running on each resume rather than once in onCreate means a fresh state is published
        // whenever the screen comes back to the foreground.
        viewModel.start()
    }

    override fun onCreateComplete(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        // No network-state view exists in the core activities, so there is none to switch off
        // here (the screen called manageNetworkStateView(false)).
        with(binding.recyclerView) {
            addExcludedLayoutDivider(
                R.layout.label_picto_item,
                R.layout.section_item
            )
        }
        // The when is a statement with one branch, so any other state, such as an initial Empty,
        // is not rendered.
        observeStates(viewModel) { state ->
            when (state) {
                is OptionsContent -> manageContent(state)
            }
        }
    }

    private fun manageContent(state: OptionsContent) {
        val items = mutableListOf<ItemAdapter<*>>()
        // Row order is kept. For example, one section and five actions give six item adapters in
        // the same order.
        state.rows.forEach { row ->
            when (row) {
                is OptionsRow.Section -> SectionItemAdapter(row)
                is OptionsRow.Action -> LabelPictoItemAdapter(row) {
                    onActionSelected()
                }
            }.also(items::add)
        }
        // The whole adapter is replaced on each state rather than updated in place.
        binding.recyclerView.adapter = GenericRecyclerViewAdapter<Any>(items)
    }

    private fun onActionSelected() {

    }
}
