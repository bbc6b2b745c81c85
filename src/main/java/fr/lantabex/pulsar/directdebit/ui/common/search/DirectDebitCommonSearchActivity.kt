/*
 * Searches one of three kinds of direct-debit data (direct debits, core mandates or company
 * mandates), chosen by a type read from the launching intent. initContent picks a view model for
 * that type, wires the search field, and observes the view model's states and effects. Each change
 * to the query text is lowercased and sent to viewModel.search; each ShowContent state rebuilds
 * the list through createItemAdapter. Detail and filter screens are opened through two result
 * launchers that rerun the current query when they return. The view model is refreshed on every
 * resume, including returns from those screens.
 */
package fr.lantabex.pulsar.directdebit.ui.common.search

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import android.widget.EditText
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.SearchView
import androidx.core.view.isVisible
import fr.lantabex.pulsar.directdebit.configuration.startCompanyMandateDetail
import fr.lantabex.pulsar.directdebit.configuration.startCompanyMandateFilter
import fr.lantabex.pulsar.directdebit.configuration.startCoreMandateDetail
import fr.lantabex.pulsar.directdebit.configuration.startCoreMandateFilter
import fr.lantabex.pulsar.directdebit.configuration.startDirectDebitDetail
import fr.lantabex.pulsar.directdebit.databinding.DirectDebitCommonSearchActivityBinding
import fr.lantabex.pulsar.directdebit.ui.common.DirectDebitBaseEntry
import fr.lantabex.pulsar.directdebit.ui.common.DirectDebitType
import fr.lantabex.pulsar.directdebit.ui.common.filter.DirectDebitCommonFilterActivity
import fr.lantabex.pulsar.directdebit.ui.common.search.DirectDebitCommonSearchEffect.OnItemClicked
import fr.lantabex.pulsar.directdebit.ui.common.search.DirectDebitCommonSearchState.DisplayLoader
import fr.lantabex.pulsar.directdebit.ui.common.search.DirectDebitCommonSearchState.DisplayNoResult
import fr.lantabex.pulsar.directdebit.ui.common.search.DirectDebitCommonSearchState.ShowContent
import fr.lantabex.pulsar.directdebit.ui.companymandates.CompanyMandateEntry
import fr.lantabex.pulsar.directdebit.ui.companymandates.CompanyMandateUIModel
import fr.lantabex.pulsar.directdebit.ui.companymandates.adapter.DirectDebitCompanyMandateAdapter
import fr.lantabex.pulsar.directdebit.ui.companymandates.adapter.DirectDebitCompanyMandateSearchFilterAdapter
import fr.lantabex.pulsar.directdebit.ui.companymandates.search.DirectDebitCompanyMandatesSearchViewModel
import fr.lantabex.pulsar.directdebit.ui.coremandates.CoreMandatesEntry
import fr.lantabex.pulsar.directdebit.ui.coremandates.adapter.CoreMandateItemAdapter
import fr.lantabex.pulsar.directdebit.ui.coremandates.adapter.CoreMandateSectionAdapter
import fr.lantabex.pulsar.directdebit.ui.coremandates.search.CoreMandateSearchViewModel
import fr.lantabex.pulsar.directdebit.ui.main.adapter.DirectDebitEntry
import fr.lantabex.pulsar.directdebit.ui.main.adapter.DirectDebitMainNoTransactionAdapter
import fr.lantabex.pulsar.directdebit.ui.main.adapter.DirectDebitMainSearchFilterAdapter
import fr.lantabex.pulsar.directdebit.ui.main.adapter.DirectDebitMainTitleAdapter
import fr.lantabex.pulsar.directdebit.ui.main.adapter.DirectDebitMainTransactionAdapter
import fr.lantabex.pulsar.directdebit.ui.main.adapter.DirectDebitMainTypeAdapter
import fr.lantabex.pulsar.directdebit.ui.main.search.DirectDebitSearchViewModel
import fr.lantabex.pulsar.directdebit.ui.main.transactions.DirectDebitUIModel
import fr.lantabex.pulsar.sdk.ui.mvi.MviActivity
import fr.lantabex.pulsar.sdk.utils.extension.android.hideKeyboard
import fr.lantabex.pulsar.sdk.utils.extension.android.isTouchOutside
import fr.lantabex.pulsar.sdk.utils.extension.android.launchActivity
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.toLowerFrench
import fr.lantabex.pulsar.ui.adapters.EmptyListItemAdapter
import fr.lantabex.pulsar.ui.adapters.ErrorListItemAdapter
import fr.lantabex.pulsar.ui.adapters.InfoBoxItemAdapter
import fr.lantabex.pulsar.ui.adapters.PaginationLoaderItemAdapter
import fr.lantabex.pulsar.ui.adapters.SectionItemAdapter
import fr.lantabex.pulsar.ui.adapters.TextItemAdapter
import fr.lantabex.pulsar.ui.adapters.TitleItemAdapter
import fr.lantabex.pulsar.ui.adapters.UnavailableMessageAdapter
import fr.lantabex.pulsar.ui.recyclerview.addDivider
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.StickyGenericAdapter
import org.koin.androidx.viewmodel.ext.android.getViewModel
import kotlin.LazyThreadSafetyMode

class DirectDebitCommonSearchActivity : MviActivity() {

    /**
     * Set only in initContent; the launchers, onResume and every handler below read it, so any
     * access before initContent throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: DirectDebitCommonSearchViewModel

    // Type passed by the caller; the screen cannot work without it.
    private val directDebitType: DirectDebitType by lazy {
        // Both a missing extras bundle and a missing key end in the exception below, raised on
        // first access, which is the when in initContent.
        val extras = intent?.extras
        val value: DirectDebitType? = when {
            extras == null -> null
            // From API 33 the typed getParcelable is used; older releases fall back to the untyped
            // get, where the safe cast turns a value of another type into null.
            Build.VERSION.SDK_INT >= 33 ->
                extras.getParcelable("EXTRA_DIRECT_DEBIT_TYPE", DirectDebitType::class.java)
            else -> {
                @Suppress("DEPRECATION")
                extras.get("EXTRA_DIRECT_DEBIT_TYPE") as? DirectDebitType
            }
        }
        value ?: throw IllegalStateException("Missing intent parameter for key: EXTRA_DIRECT_DEBIT_TYPE")
    }

    /**
     * Built once on first access and reused, so setContentView and every later view lookup share
     * one view tree; no locking is done.
     */
    private val binding: DirectDebitCommonSearchActivityBinding by lazy(LazyThreadSafetyMode.NONE) {
        DirectDebitCommonSearchActivityBinding.inflate(layoutInflater)
    }

    /**
     * Last query text in lowercase, or empty when the text is null. updateContent reads it to
     * decide whether to search again.
     */
    private var searchQuery: String = ""

    /**
     * The result code is ignored: any return from a screen launched here reruns the raw query
     * text. This includes the company mandate detail screen, which is started with this launcher
     * too.
     */
    private val filterResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            viewModel.onQueryChanged(binding.searchView.query.toString())
        }

    /**
     * Unlike the filter launcher, this one reruns the query only when the direct debit detail
     * screen returns RESULT_OK.
     */
    private val detailResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            it.let {
                if (it.resultCode == Activity.RESULT_OK) {
                    viewModel.onQueryChanged(binding.searchView.query.toString())
                }
            }
        }

    /**
     * One adapter instance is kept for the life of the screen; renders only swap its items.
     */
    private var adapter = StickyGenericAdapter<ItemAdapter<*>>()

    override fun initContent(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        // The when covers all three types, so each type gets its own view model from Koin. All
        // three are used through the common DirectDebitCommonSearchViewModel type.
        viewModel = when (directDebitType) {
            DirectDebitType.DIRECT_DEBIT -> getViewModel<DirectDebitSearchViewModel>()
            DirectDebitType.CORE_MANDATE -> getViewModel<CoreMandateSearchViewModel>()
            DirectDebitType.COMPANY_MANDATE -> getViewModel<DirectDebitCompanyMandatesSearchViewModel>()
        }
        configureWindow(edgeToEdgeEnabled = false)
        setupSearchView()
        observeStates(viewModel) { state ->
            when (state) {
                is ShowContent -> handleContent(state)
                is DisplayNoResult -> displayNoResultInformation()
                is DisplayLoader -> binding.searchViewProgress.showMessageResource()
            }
        }
        observeEffects(viewModel) { effect ->
            when (effect) {
                is OnItemClicked -> {
                    // The cast relies on the effect item matching the screen type. Direct debits
                    // carry DirectDebitUIModel; every other type is cast to CompanyMandateUIModel,
                    // and a mismatch throws ClassCastException. Core mandate rows open their
                    // detail directly in createItemAdapter, not through this effect.
                    if (directDebitType == DirectDebitType.DIRECT_DEBIT) {
                        val item = effect.item as DirectDebitUIModel
                        startDirectDebitDetail(item.id,
                            detailResultLauncher
                        )
                    } else {
                        val item = effect.item as CompanyMandateUIModel
                        startCompanyMandateDetail(item.id, filterResultLauncher
                        )
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume. After a detail or filter screen returns, it runs alongside that
        // launcher's query rerun.
        viewModel.refresh()
    }

    private fun setupSearchView() {
        // Only company mandates replace the hint; the other types keep the hint set by the layout.
        if (directDebitType == DirectDebitType.COMPANY_MANDATE) {
            binding.searchView.queryHint =
                getString(fr.lantabex.pulsar.directdebit.R.string.v1)
        }
        // Focuses the field as the screen opens, so typing can start at once.
        binding.searchView.requestFocus()
        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Searching already happens on every text change, so submitting only hides the
            // keyboard; returning true marks the event as handled.
            override fun onQueryTextSubmit(query: String?): Boolean {
                hideKeyboard()
                return true
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                // Every keystroke triggers a search, with no delay or batching here; null text
                // becomes an empty query.
                searchQuery = newText?.toLowerFrench() ?: ""
                viewModel.search(searchQuery)
                return true
            }
        })
    }

    private fun displayNoResultInformation() {
        // The list is swapped for the empty view only in the dismiss callback, after the progress
        // indicator goes away.
        binding.searchViewProgress.dismiss {
            binding.list.isVisible = false
            binding.emptyView.root.isVisible = true
        }
    }

    private fun handleContent(content: ShowContent) {
        binding.searchViewProgress.dismiss {
            // A loaded next page only replaces the items; a first result goes through the full
            // render, which also attaches the adapter and sets up pagination.
            if (content.isNextPageLoaded) {
                updateContent(content)
            } else {
                renderContent(content)
            }
        }
    }

    private fun updateContent(content: ShowContent) {
        // Pagination on the list is reset before the grown item list replaces the old one.
        binding.list.resetPagination()
        val genericAdapters = content.entries.mapNotNull { createItemAdapter(it) }
        adapter.updateItems(genericAdapters)
        binding.badge.isVisible = content.displayBadge
        // With a non-empty query, the search runs again after a page arrives, so the query is
        // applied to the new content as well.
        if (searchQuery.isNotEmpty()) {
            viewModel.search(searchQuery)
        }
    }

    private fun renderContent(content: ShowContent) {
        binding.emptyView.root.isVisible = false
        binding.list.adapter = adapter
        // Scrolling to the end of the list asks the view model for the next page; that result
        // comes back as ShowContent with isNextPageLoaded set.
        binding.list.onLoadNextPage = {
            viewModel.loadNextPage()
        }
        val genericAdapters = content.entries.mapNotNull { createItemAdapter(it) }
        adapter.updateItems(genericAdapters)
        // With no item animator, swapping the whole item list shows no change animations.
        binding.list.itemAnimator = null
        binding.list.addDivider()
        binding.list.isVisible = true
        binding.badge.isVisible = content.displayBadge
        // The filter icon opens the filter screen matching the type. Only the direct debit branch
        // also enables the icon and makes it focusable. All three use filterResultLauncher, so
        // returning from the filter reruns the query.
        binding.icon.run {
            when (directDebitType) {
                DirectDebitType.DIRECT_DEBIT -> {
                    isEnabled = true
                    isFocusable = true
                    setOnClickListener {
                        // Direct debits build the intent here and pass the type under the same key
                        // this screen reads. The mandate filters are started through configuration
                        // helpers.
                        val intent = Intent(this@DirectDebitCommonSearchActivity,
                            DirectDebitCommonFilterActivity::class.java)
                        intent.putExtra("EXTRA_DIRECT_DEBIT_TYPE", DirectDebitType.DIRECT_DEBIT)
                        this@DirectDebitCommonSearchActivity.launchActivity(intent, filterResultLauncher)
                    }
                }
                DirectDebitType.CORE_MANDATE -> {
                    setOnClickListener {
                        startCoreMandateFilter(filterResultLauncher
                        )
                    }
                }
                DirectDebitType.COMPANY_MANDATE -> {
                    setOnClickListener {
                        startCompanyMandateFilter(filterResultLauncher
                        )
                    }
                }
            }
        }
    }

    /**
     * Maps one entry to its row adapter; an entry of any other type yields null, and mapNotNull in
     * the callers drops it. Transaction rows report clicks to viewModel.onItemClicked directly,
     * while company mandate rows go through this activity's onItemClicked for tagging first.
     */
    private fun createItemAdapter(item: DirectDebitBaseEntry): ItemAdapter<*>? {
        return when (item) {
            is DirectDebitEntry.Type -> DirectDebitMainTypeAdapter(item)
            is DirectDebitEntry.SearchAndFilter -> DirectDebitMainSearchFilterAdapter(item)
            is DirectDebitEntry.Section -> SectionItemAdapter(item)
            is DirectDebitEntry.Title -> DirectDebitMainTitleAdapter(item)
            is DirectDebitEntry.Transaction -> DirectDebitMainTransactionAdapter(item, viewModel::onItemClicked)
            is DirectDebitEntry.NoTransaction -> DirectDebitMainNoTransactionAdapter(item)
            is DirectDebitEntry.Error -> UnavailableMessageAdapter(item)
            is CoreMandatesEntry.CoreMandateOperation -> CoreMandateItemAdapter(item) {
                // Core mandate rows start their detail without a result launcher, so only the
                // onResume refresh follows their return.
                startCoreMandateDetail(item.item.mandateId, item.item.accountId)
            }
            is CoreMandatesEntry.SearchAndFilter -> DirectDebitMainSearchFilterAdapter(item)
            is CoreMandatesEntry.CoreMandateSection -> CoreMandateSectionAdapter(item)
            is CoreMandatesEntry.EmptyList -> EmptyListItemAdapter(item)
            is CoreMandatesEntry.Loader -> PaginationLoaderItemAdapter(item)
            is CoreMandatesEntry.SearchStatus -> TitleItemAdapter(item)
            is CoreMandatesEntry.Error -> UnavailableMessageAdapter(item)
            is CompanyMandateEntry.CompanyMandate -> DirectDebitCompanyMandateAdapter(item, ::onItemClicked)
            is CompanyMandateEntry.SearchAndFilter -> DirectDebitCompanyMandateSearchFilterAdapter(
                item
            )
            is CompanyMandateEntry.Error -> ErrorListItemAdapter(item)
            is CompanyMandateEntry.GenericError -> UnavailableMessageAdapter(item)
            is CompanyMandateEntry.Label -> TextItemAdapter(item)
            is CompanyMandateEntry.Title -> SectionItemAdapter(item)
            is CompanyMandateEntry.InfoBox -> InfoBoxItemAdapter(item)
            else -> null
        }
    }

    /**
     * Sends a page-load tag carrying the mandate's status text, then forwards the click to the
     * view model.
     */
    private fun onItemClicked(companyMandateUIModel: CompanyMandateUIModel) {
        // The label is a string resource id, so the tag holds the text resolved in the current
        // locale.
        val operationStatus = getString(companyMandateUIModel.status.status.label)
        tagManager.tag("moyensdepaiement_application_Pageload_moyensdepaiement_prelevements_detailmandatsinterentreprises",
            "statutOperation" to operationStatus)
        viewModel.onItemClicked(companyMandateUIModel)
    }

    /**
     * When a search or text field has focus and isTouchOutside reports the touch outside the app
     * bar, the keyboard is hidden and focus is cleared. The event is still dispatched in every
     * case, so the touched view receives it as usual.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        if ((currentFocus is SearchView || currentFocus is EditText) && isTouchOutside(
                binding.appBar, event
            )
        ) {
            hideKeyboard()
            currentFocus?.clearFocus()
        }
        return super.dispatchTouchEvent(event)
    }
}
