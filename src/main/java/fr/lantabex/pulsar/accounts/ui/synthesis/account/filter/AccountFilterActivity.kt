/*
 * Shows the account filter options as a list that is rebuilt from each view model state. The view
 * model is observed, and user input is forwarded back to it. Apply and reset buttons call the view
 * model. The list rows forward each status, situation, currency or grouping change. A loading
 * state hides the list behind a loader. A data state shows the list and replaces all rows. The
 * close effect ends the screen through finishWithResult.
 */
package fr.lantabex.pulsar.accounts.ui.synthesis.account.filter

import android.os.Bundle
import androidx.core.view.isVisible
import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.databinding.AccountFilterActivityBinding
import fr.lantabex.pulsar.accounts.ui.synthesis.account.filter.adapter.AccountFilterItem
import fr.lantabex.pulsar.accounts.ui.synthesis.account.filter.adapter.FilterChipGroupAdapter
import fr.lantabex.pulsar.accounts.ui.synthesis.account.filter.adapter.FilterCurrencyChipGroupShimmeringAdapter
import fr.lantabex.pulsar.accounts.ui.synthesis.account.filter.adapter.FilterGroupingAdapter
import fr.lantabex.pulsar.accounts.ui.synthesis.account.filter.adapter.FilterRadioGroupAdapter
import fr.lantabex.pulsar.sdk.ui.mvi.MviActivity
import fr.lantabex.pulsar.sdk.utils.extension.android.finishWithResult
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.adapters.SectionItemAdapter
import fr.lantabex.pulsar.ui.recyclerview.addExcludedLayoutDivider
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import fr.lantabex.pulsar.ui.utils.animateCardElevation
import org.koin.androidx.viewmodel.ext.android.viewModel

class AccountFilterActivity : MviActivity() {

    /**
     * Inflated on first access, which is setContentView in onCreate, so every later view lookup
     * uses that same inflated tree.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { AccountFilterActivityBinding.inflate(layoutInflater) }
    private val viewModel by viewModel<AccountFilterViewModel>()
    override val menuResId: Int = R.menu.account_filter_menu

    /**
     * One adapter lives for the whole activity; each data state swaps its items instead of
     * creating a new adapter.
     */
    private val adapter = GenericRecyclerViewAdapter<ItemAdapter<*>>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        initNavigationBar(showHome = true)
        binding.apply {
            card.animateCardElevation(recyclerView)
            recyclerView.apply {
                // Row count and heights change between states, for example when currency
                // placeholders give way to chips, so the size is not fixed.
                setHasFixedSize(false)
                adapter = this@AccountFilterActivity.adapter
                // No dividers are drawn for section headers or grouping rows.
                addExcludedLayoutDivider(R.layout.section_item, R.layout.account_filter_grouping_item)
            }
        }
    }

    override fun initContent(savedInstanceState: Bundle?) {
        with(binding) {
            filterButton.setOnClickListener { viewModel.applyFilters() }
            resetButton.setOnClickListener { viewModel.resetFilters() }
        }

        // A data state passes renderData as the block given to loader.hide. A loading state hides
        // both the list and the card, so only the loader remains on screen.
        observeStates(viewModel) { state ->
            when (state) {
                is AccountFilterState.Data -> binding.loader.hide { renderData(state) }
                is AccountFilterState.Loading -> {
                    binding.apply {
                        recyclerView.isVisible = false
                        card.isVisible = false
                        loader.showLoading(getString(R.string.account_filter_loading))
                    }
                }
            }
        }

        observeEffects(viewModel) { effect ->
            when (effect) {
                is AccountFilterCloseEffect -> finishWithResult()
            }
        }

        // Started only after both observers are registered, so the first state and effect emitted
        // are not missed.
        viewModel.start()
    }

    private fun renderData(state: AccountFilterState.Data) {
        binding.apply {
            card.isVisible = true
            recyclerView.isVisible = true
        }

        // Null items are dropped. Every non-null item maps to exactly one adapter, since the when
        // expression in createAdapter must cover each item type.
        adapter.updateItems(
            newItems = state.items.mapNotNull { item ->
                item?.createAdapter()
            }
        )
    }

    /**
     * Status and Situation share the radio group adapter and differ only in which view model
     * method receives the click.
     */
    private fun AccountFilterItem.createAdapter(): ItemAdapter<*> = when (this) {
        is AccountFilterItem.Status ->
            FilterRadioGroupAdapter(
                model = this,
                onClick = viewModel::changeStatus
            )
        is AccountFilterItem.Situation ->
            FilterRadioGroupAdapter(
                model = this,
                onClick = viewModel::changeSituation
            )
        is AccountFilterItem.CurrencyLoading -> FilterCurrencyChipGroupShimmeringAdapter(this)
        is AccountFilterItem.Currency -> FilterChipGroupAdapter(this) {
            // The clicked chip's label is resolved to a string with this activity as context, and
            // the currency is toggled by that text.
            viewModel.toggleCurrency(it.resolveString(this@AccountFilterActivity))
        }
        is AccountFilterItem.Grouping -> FilterGroupingAdapter(this, viewModel::changeGroupingType)
        is AccountFilterItem.Section -> SectionItemAdapter(this)
    }
}
