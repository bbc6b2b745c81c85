/*
 * Shows one filter screen for three direct-debit kinds. The type read from the intent extras picks
 * which filter view model Koin supplies and which toolbar title is shown. Each ShowContent state
 * is turned, entry by entry, into item adapters for one recycler list, and those adapters report
 * selections back to the view model. initContent binds the view model before the list and the
 * observers use it, and starts loading only once both observers are attached. An OnSaveClicked
 * effect closes the screen.
 */
package fr.lantabex.pulsar.directdebit.ui.common.filter

import android.os.Build
import android.os.Bundle
import android.view.View
import fr.lantabex.pulsar.directdebit.R
import fr.lantabex.pulsar.directdebit.databinding.DirectDebitCommonFilterActivityBinding
import fr.lantabex.pulsar.directdebit.ui.common.DirectDebitBaseEntry
import fr.lantabex.pulsar.directdebit.ui.common.DirectDebitType
import fr.lantabex.pulsar.directdebit.ui.common.filter.adapter.DirectDebitFilterAccountAdapter
import fr.lantabex.pulsar.directdebit.ui.common.filter.adapter.DirectDebitFilterAccountsAdapter
import fr.lantabex.pulsar.directdebit.ui.common.filter.adapter.DirectDebitFilterTitleAdapter
import fr.lantabex.pulsar.directdebit.ui.companymandates.filter.CompanyMandateFilterEntry
import fr.lantabex.pulsar.directdebit.ui.companymandates.filter.DirectDebitCompanyMandatesFilterViewModel
import fr.lantabex.pulsar.directdebit.ui.companymandates.filter.adapter.DirectDebitCompanyMandatesFilterStatusAdapter
import fr.lantabex.pulsar.directdebit.ui.coremandates.filter.CoreMandateFilterEntry
import fr.lantabex.pulsar.sdk.ui.mvi.Effect
import fr.lantabex.pulsar.sdk.ui.mvi.State
import fr.lantabex.pulsar.directdebit.ui.coremandates.filter.CoreMandateFilterViewModel
import fr.lantabex.pulsar.directdebit.ui.coremandates.filter.adapter.CoreMandatesFilterStatusAdapter
import fr.lantabex.pulsar.directdebit.ui.main.filter.DirectDebitFilterViewModel
import fr.lantabex.pulsar.sdk.ui.mvi.MviActivity
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import fr.lantabex.pulsar.ui.utils.animateCardElevation
import org.koin.androidx.viewmodel.ext.android.getViewModel

internal class DirectDebitCommonFilterActivity :
    MviActivity() {

    override val menuResId: Int?
        get() = R.menu.filter_menu

    /**
     * Read lazily on first use, which is in initContent. A missing extra, or one that is not a
     * DirectDebitType, throws and stops the activity during setup.
     */
    private val type: DirectDebitType by lazy {
        val key = "EXTRA_DIRECT_DEBIT_TYPE"
        val extras = intent?.extras
        val value = if (extras == null) {
            null
        } else if (Build.VERSION.SDK_INT >= 33) {
            extras.getParcelable(key, DirectDebitType::class.java)
        } else {
            // The typed getter is only available from API 33
            @Suppress("DEPRECATION")
            extras.get(key) as? DirectDebitType
        }
        // Both the no-extras case and a failed cast end up here as null.
        value ?: throw IllegalStateException("Missing intent parameter for key: $key")
    }

    /**
     * Assigned in initContent before any adapter is built, because the adapters capture viewModel
     * method references; reading it earlier throws.
     */
    private lateinit var viewModel: DirectDebitCommonFilterViewModel
    /**
     * Inflated on first access, which is setContentView in initContent.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        DirectDebitCommonFilterActivityBinding.inflate(layoutInflater)
    }

    override fun initContent(savedInstanceState: Bundle?) {
        setContentView(binding.root)

        // The when has no else branch, so it must cover every DirectDebitType value. Each chosen
        // view model has to be a DirectDebitCommonFilterViewModel.
        viewModel = when (type) {
            DirectDebitType.DIRECT_DEBIT -> getViewModel<DirectDebitFilterViewModel>()
            DirectDebitType.CORE_MANDATE -> getViewModel<CoreMandateFilterViewModel>()
            DirectDebitType.COMPANY_MANDATE -> getViewModel<DirectDebitCompanyMandatesFilterViewModel>()
        }
        updateTitle()
        initNavigationBar()
        setupRecyclerView()

        binding.secondaryFilter.setOnClickListener(::onSecondaryButtonClick)
        binding.primaryFilter.setOnClickListener(::onPrimaryButtonClick)

        // States and effects of any other class are dropped without notice by the safe casts.
        observeStates(viewModel) { (it as? DirectDebitCommonFilterState)?.let(::renderState) }
        observeEffects(viewModel) { (it as? DirectDebitCommonFilterEffect)?.let(::renderEffect) }
        viewModel.loadFiltersOnLoad()
    }

    override fun handleBackPressed() {
        finish()
    }

    private val adapter: GenericRecyclerViewAdapter<ItemAdapter<*>> = GenericRecyclerViewAdapter()

    private fun setupRecyclerView() {
        binding.list.apply {
            adapter = this@DirectDebitCommonFilterActivity.adapter
            // With no item animator, replacing or updating rows does not animate.
            itemAnimator = null
            binding.filterCard.animateCardElevation(this)
        }
    }

    /**
     * Returns null for entry kinds it does not know, and mapNotNull in renderState drops those
     * rows. Every adapter except the title forwards the user's choice to the matching viewModel
     * save method.
     */
    private fun DirectDebitBaseEntry.getAdapter(): ItemAdapter<*>? = when (this) {
        is DirectDebitBaseEntry.Title -> DirectDebitFilterTitleAdapter(this)

        is DirectDebitBaseEntry.Account -> DirectDebitFilterAccountAdapter(
            this,
            viewModel::saveAccountsSelected
        )

        is DirectDebitBaseEntry.Accounts -> DirectDebitFilterAccountsAdapter(
            this,
            viewModel::saveAccountsSelected
        )

        is CompanyMandateFilterEntry.Status -> DirectDebitCompanyMandatesFilterStatusAdapter(
            this,
            viewModel::saveSelectedStatus
        )

        is CoreMandateFilterEntry.Statuses -> CoreMandatesFilterStatusAdapter(
            this,
            viewModel::saveSelectedStatuses
        )

        else -> null
    }

    /**
     * Only DIRECT_DEBIT gets its own title; both mandate types share one.
     */
    private fun updateTitle() {
        if (type == DirectDebitType.DIRECT_DEBIT) {
            binding.toolbar.setTitle(R.string.direct_debit_filter_title)
        } else {
            binding.toolbar.setTitle(R.string.mandate_filter_title)
        }
    }

    private fun renderState(state: DirectDebitCommonFilterState) {
        when (state) {
            is DirectDebitCommonFilterState.ShowContent -> {
                val adapters = state.entries.mapNotNull { it.getAdapter() }
                // The onLoad flag decides whether the list is updated or fully replaced. For
                // example, the first load uses updateItems and a later ShowContent uses
                // replaceAllItems.
                if (state.onLoad) {
                    adapter.updateItems(adapters)
                } else {
                    adapter.replaceAllItems(adapters)
                }
                // Only the primary (reset) button follows the enable flag; the secondary button is
                // never disabled here.
                binding.primaryFilter.isEnabled = state.enable
            }

            is DirectDebitCommonFilterState.EnableButtons -> {
                binding.primaryFilter.isEnabled = state.enable
            }

            else -> Unit
        }
    }

    private fun renderEffect(effect: DirectDebitCommonFilterEffect) {
        when (effect) {
            is DirectDebitCommonFilterEffect.OnSaveClicked -> finish()
        }
    }

    /**
     * The secondary button applies the filters, and the primary button at onPrimaryButtonClick
     * resets them.
     */
    private fun onSecondaryButtonClick(view: View) {
        viewModel.onApply()
    }

    private fun onPrimaryButtonClick(view: View) {
        viewModel.onReset()
    }
}
