/*
 * Shows an account's core mandates as a paged list that is driven by states from
 * CoreMandatesViewModel. A Loading state starts the shimmer and hides the list. A ShowContent
 * state stops the shimmer and then shows a toaster message, appends entries or replaces entries.
 * Each entry is turned into an item adapter by its type, and clicks on those items open the
 * detail, search or filter screens or ask for the next page. The lastPosition field links
 * replaceEntries and appendEntries so that the list scrolls to where the earlier entries ended.
 */
package fr.lantabex.pulsar.directdebit.ui.coremandates

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import fr.lantabex.pulsar.directdebit.R
import fr.lantabex.pulsar.directdebit.configuration.startCoreMandateDetail
import fr.lantabex.pulsar.directdebit.configuration.startCoreMandateFilter
import fr.lantabex.pulsar.directdebit.configuration.startCoreMandateSearch
import fr.lantabex.pulsar.directdebit.databinding.ClassicalMandatesFragmentBinding
import fr.lantabex.pulsar.directdebit.ui.coremandates.adapter.CoreMandateItemAdapter
import fr.lantabex.pulsar.directdebit.ui.coremandates.adapter.CoreMandateSectionAdapter
import fr.lantabex.pulsar.directdebit.ui.main.DirectDebitMainActivity
import fr.lantabex.pulsar.directdebit.ui.main.adapter.DirectDebitMainSearchFilterAdapter
import fr.lantabex.pulsar.sdk.ui.mvi.MviFragment
import fr.lantabex.pulsar.sdk.ui.utils.delegate.createViewBindingDelegate
import fr.lantabex.pulsar.ui.adapters.EmptyListItemAdapter
import fr.lantabex.pulsar.ui.adapters.PaginationLoaderItemAdapter
import fr.lantabex.pulsar.ui.adapters.TertiaryButtonAdapter
import fr.lantabex.pulsar.ui.adapters.TitleItemAdapter
import fr.lantabex.pulsar.ui.adapters.UnavailableMessageAdapter
import fr.lantabex.pulsar.ui.recyclerview.addIncludedLayoutDivider
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import fr.lantabex.pulsar.sdk.ui.mvi.State
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

internal class CoreMandatesFragment :
    MviFragment(R.layout.a) {

    private val binding by createViewBindingDelegate(ClassicalMandatesFragmentBinding::bind)

    // Falls back to an empty id when the argument is missing
    private val accountId: String by lazy {
        arguments?.let {
            // On API 33 and later the typed lookup is used. Below that, the untyped get with a
            // safe cast turns a value of any other type into null, which also ends as the empty
            // id.
            if (Build.VERSION.SDK_INT >= 33) {
                it.getParcelable("EXTRA_DIRECT_DEBIT_ACCOUNT_ID", String::class.java)
            } else {
                it.get("EXTRA_DIRECT_DEBIT_ACCOUNT_ID") as? String
            }
        } ?: ""
    }
    /**
     * The account id reaches the view model as a Koin parameter. Because accountId is lazy, the
     * arguments are read only when the view model is first used, in onViewCreated or onResume,
     * after newInstance has set them.
     */
    private val viewModel: CoreMandatesViewModel by viewModel { parametersOf(accountId) }
    private val adapter = GenericRecyclerViewAdapter<ItemAdapter<*>>()
    /**
     * Registration happens during field initialization, because the Activity Result API needs it
     * before the fragment is started.
     */
    private val intentLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        onActivityResult(it)
    }
    /**
     * Holds the index of the last item after the latest update. For example, with 20 items it is
     * 19; an append that grows the list to 30 items scrolls to 19 and then stores 29.
     */
    private var lastPosition = 0


    /**
     * A when used as an expression must be exhaustive, so any new entry type needs a branch here.
     */
    private fun getAdapter(item: CoreMandatesEntry): ItemAdapter<*> =
        when (item) {
            is CoreMandatesEntry.CoreMandateOperation -> CoreMandateItemAdapter(
                item
            ) { activity?.startCoreMandateDetail(item.item.mandateId, item.item.accountId) }

            is CoreMandatesEntry.SearchAndFilter -> DirectDebitMainSearchFilterAdapter(
                item,
                this::onSearchClicked,
                this::onFilterClicked
            )

            is CoreMandatesEntry.CoreMandateSection -> CoreMandateSectionAdapter(item)
            is CoreMandatesEntry.EmptyList -> EmptyListItemAdapter(item)
            is CoreMandatesEntry.Error -> UnavailableMessageAdapter(item)
            is CoreMandatesEntry.DisplayMore -> TertiaryButtonAdapter(
                item,
                viewModel::retrieveNextPage
            )

            is CoreMandatesEntry.Loader -> PaginationLoaderItemAdapter(item)
            is CoreMandatesEntry.SearchStatus -> TitleItemAdapter(item)
        }

    /**
     * Every result refreshes the view model, whatever its result code.
     */
    private fun onActivityResult(result: ActivityResult) {
        viewModel.refresh()
    }

    private fun onFilterClicked() {
        (activity as? DirectDebitMainActivity)?.startCoreMandateFilter(intentLauncher)
    }

    private fun onSearchClicked() {
        (activity as? DirectDebitMainActivity)?.let {
            // The search screen uses the activity's own launcher, so its result does not reach
            // onActivityResult here. Both click handlers do nothing if the host is not a
            // DirectDebitMainActivity.
            it.startCoreMandateSearch(it.coreMandateLauncher)
        }
    }

    /**
     * Sets up the list for a full redraw.
     */
    private fun replaceEntries(coreMandatesEntries: List<CoreMandatesEntry>) {
        binding.recyclerView.let {
            it.adapter = adapter
            adapter.updateItems(coreMandatesEntries.map(::getAdapter))
            lastPosition = adapter.itemCount - 1
            it.itemAnimator = null
            // The divider is added only once, so repeated replacements do not stack dividers.
            if (it.itemDecorationCount == 0) {
                it.addIncludedLayoutDivider(
                    R.layout.E,
                    R.layout.j,
                )
            }
            // The list is made visible again because the Loading state hid it.
            it.visibility = View.VISIBLE
        }
    }

    private fun appendEntries(coreMandatesEntries: List<CoreMandatesEntry>) {
        // The adapter is not attached here, so this relies on an earlier replaceEntries call.
        adapter.updateItems(coreMandatesEntries.map(::getAdapter))
        // The scroll uses the old last index before that index is updated to the new count.
        binding.recyclerView.scrollToPosition(lastPosition)
        lastPosition = adapter.itemCount - 1
    }

    private fun showContentHandler(state: CoreMandateState.ShowContent) {
        // The toaster branch comes first and leaves the list unchanged. In the other two branches
        // the toaster is dismissed before the list is updated.
        binding.shimmering.root.stop {
            when {
                state.shouldDisplayToaster -> binding.toasterLoadingProgressBar.showMessageResource(
                    R.string.x2,
                )

                state.shouldShowNextPage -> binding.toasterLoadingProgressBar.dismiss {
                    appendEntries(
                        state.coreMandatesEntries,
                    )
                }

                else -> binding.toasterLoadingProgressBar.dismiss {
                    replaceEntries(
                        state.coreMandatesEntries,
                    )
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // This runs on every resume, including a return from the detail or search screens.
        viewModel.onStart()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Only ShowContent and Loading are handled, and any other state is ignored.
        observeStates(viewModel) { state: State ->
                when (state) {
                    is CoreMandateState.ShowContent -> showContentHandler(state)

                    is CoreMandateState.Loading -> {
                        binding.shimmering.root.startShimmer()
                        binding.recyclerView.visibility = View.GONE
                    }
                }
            }
    }

    companion object {
        fun newInstance(accountId: String): CoreMandatesFragment {
            return CoreMandatesFragment().apply {
                // The id is stored under the key that accountId reads.
                arguments = bundleOf(
                    "EXTRA_DIRECT_DEBIT_ACCOUNT_ID" to accountId,
                )
            }
        }
    }
}
