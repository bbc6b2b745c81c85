/*
 * Shows one direct debit account's transactions in a RecyclerView driven by an MVI view model
 * built with the account id from the fragment arguments. The view model emits states: Loading
 * starts a shimmer and hides the list, and ShowContent stops the shimmer and turns each entry into
 * a row adapter. Clicks in rows go back to the view model, which answers with effects that open
 * the detail, search or filter screens. Search and filter run through a result launcher whose
 * callback refreshes the view model. onViewCreated sets up the list and both observers before it
 * calls trackPageLoad and reload.
 */
package fr.lantabex.pulsar.directdebit.ui.main.transactions

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import fr.lantabex.pulsar.directdebit.R
import fr.lantabex.pulsar.directdebit.configuration.startDirectDebitDetail
import fr.lantabex.pulsar.directdebit.databinding.DirectDebitTransactionsFragmentBinding
import fr.lantabex.pulsar.directdebit.ui.common.DirectDebitType
import fr.lantabex.pulsar.directdebit.ui.common.filter.DirectDebitCommonFilterActivity
import fr.lantabex.pulsar.directdebit.ui.common.search.DirectDebitCommonSearchActivity
import fr.lantabex.pulsar.directdebit.ui.main.DirectDebitMainActivity
import fr.lantabex.pulsar.directdebit.ui.main.adapter.DirectDebitEntry
import fr.lantabex.pulsar.directdebit.ui.main.adapter.DirectDebitMainNoTransactionAdapter
import fr.lantabex.pulsar.directdebit.ui.main.adapter.DirectDebitMainSearchFilterAdapter
import fr.lantabex.pulsar.directdebit.ui.main.adapter.DirectDebitMainTitleAdapter
import fr.lantabex.pulsar.directdebit.ui.main.adapter.DirectDebitMainTransactionAdapter
import fr.lantabex.pulsar.directdebit.ui.main.adapter.DirectDebitMainTypeAdapter
import fr.lantabex.pulsar.sdk.ui.mvi.MviFragment
import fr.lantabex.pulsar.sdk.ui.utils.delegate.createViewBindingDelegate
import fr.lantabex.pulsar.sdk.utils.extension.android.startModalForResult
import fr.lantabex.pulsar.ui.adapters.SectionItemAdapter
import fr.lantabex.pulsar.ui.adapters.UnavailableMessageAdapter
import fr.lantabex.pulsar.ui.recyclerview.addIncludedLayoutDivider
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

internal class DirectDebitTransactionsFragment :
    MviFragment(R.layout.direct_debit_transactions_fragment) {

    companion object {

        /**
         * Stores the id under the same key that accountId reads back.
         */
        fun newInstance(accountId: String): DirectDebitTransactionsFragment {
            return DirectDebitTransactionsFragment().apply {
                arguments = bundleOf("EXTRA_DIRECT_DEBIT_ACCOUNT_ID" to accountId)
            }
        }
    }

    private val binding: DirectDebitTransactionsFragmentBinding by createViewBindingDelegate(
        DirectDebitTransactionsFragmentBinding::bind
    )

    // Account id from the fragment arguments, empty when absent
    private val accountId: String by lazy {
        val arguments = arguments
        val value = if (arguments != null) {
            // From API level 33 the typed getter is used. Below that, the untyped get is cast with
            // as?, so a non-String value gives null and then the empty id.
            if (Build.VERSION.SDK_INT >= 33) {
                arguments.getParcelable("EXTRA_DIRECT_DEBIT_ACCOUNT_ID", String::class.java)
            } else {
                arguments.get("EXTRA_DIRECT_DEBIT_ACCOUNT_ID") as? String
            }
        } else {
            null
        }
        value ?: ""
    }
    /**
     * The delegate creates the view model on first access, so accountId is read only then, after
     * the arguments have been set.
     */
    private val viewModel: DirectDebitTransactionsViewModel by viewModel { parametersOf(accountId) }

    /**
     * Registering as a property initializer happens before the fragment is created, which
     * registerForActivityResult requires. The callback ignores the result, so refresh runs after
     * every return from search or filter, even a cancelled one.
     */
    private val activityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            viewModel.refresh()
        }

    /**
     * Maps each entry variant to its row adapter. Row clicks only notify the view model, so
     * navigation happens solely through effects. The when has no else branch, so a new
     * DirectDebitEntry subtype needs its own branch here.
     */
    private fun getAdapter(it: DirectDebitEntry): ItemAdapter<*> {
        val adapter = when (it) {
            is DirectDebitEntry.Type -> DirectDebitMainTypeAdapter(it) { directDebitType ->
                viewModel.onTypeSelected(directDebitType)
            }
            is DirectDebitEntry.SearchAndFilter -> DirectDebitMainSearchFilterAdapter(
                model = it,
                onSearchClicked = { viewModel.onSearchClicked() },
                onFilterClicked = { viewModel.onFilterClicked() }
            )
            is DirectDebitEntry.Section -> SectionItemAdapter(it)
            is DirectDebitEntry.Title -> DirectDebitMainTitleAdapter(it)
            is DirectDebitEntry.Transaction -> DirectDebitMainTransactionAdapter(it) { directDebit ->
                viewModel.onTransactionClicked(directDebit)
            }
            is DirectDebitEntry.NoTransaction -> DirectDebitMainNoTransactionAdapter(it)
            is DirectDebitEntry.Error -> {
                UnavailableMessageAdapter(it)
            }
        }
        return adapter
    }

    private fun showEntries(directDebitEntries: List<DirectDebitEntry>) {
        // A new adapter replaces the whole list on each ShowContent instead of updating rows in
        // place.
        binding.recyclerViewDirectDebit.adapter =
            GenericRecyclerViewAdapter<ItemAdapter<*>>(directDebitEntries.map { getAdapter(it) })

        // Restores visibility because the Loading state sets the list to GONE.
        binding.recyclerViewDirectDebit.visibility = View.VISIBLE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Resolved once when the view is created. It stays null when another activity hosts this
        // fragment.
        val directDebitMainActivity = (activity as? DirectDebitMainActivity)

        // With no item animator, replacing the adapter shows no row animations.
        binding.recyclerViewDirectDebit.itemAnimator = null

        binding.recyclerViewDirectDebit.addIncludedLayoutDivider(
            R.layout.direct_debit_list_transaction,
            R.layout.direct_debit_list_title,
            R.layout.direct_debit_type
        )

        observeStates(viewModel) { state ->
            when (state) {
                is DirectDebitTransactionsState.Loading -> {
                    binding.shimmerLayout.root.startShimmer()
                    binding.recyclerViewDirectDebit.visibility = View.GONE
                }
                is DirectDebitTransactionsState.ShowContent -> {
                    // showEntries runs inside the stop callback, so the list appears only after
                    // the shimmer has stopped.
                    binding.shimmerLayout.root.stop {
                        // filterIsInstance keeps only DirectDebitEntry elements and drops any
                        // other element.
                        showEntries(state.directDebitEntries.filterIsInstance<DirectDebitEntry>())
                    }
                }
            }
        }

        observeEffects(viewModel) { effect ->
            when (effect) {
                is DirectDebitTransactionsEffect.OnClickTransaction -> {
                    // The click is ignored unless the host is DirectDebitMainActivity, because the
                    // detail screen needs that activity's validationLauncher.
                    directDebitMainActivity?.let {
                        it.startDirectDebitDetail(
                            directDebitId = effect.directDebitUIModel.id,
                            launcher = it.validationLauncher
                        )
                    }
                }
                is DirectDebitTransactionsEffect.OnClickSearch -> {
                    // Nothing opens while the fragment is detached. Inside run, this is the
                    // activity, used as the Intent context.
                    activity?.run {
                        val intent = Intent(this, DirectDebitCommonSearchActivity::class.java)
                        intent.putExtra("EXTRA_DIRECT_DEBIT_TYPE", DirectDebitType.DIRECT_DEBIT)
                        startModalForResult(intent, activityLauncher)
                    }
                }
                is DirectDebitTransactionsEffect.OnClickFilter -> {
                    // The filter screen gets the same type extra and launcher as search, so
                    // closing it also triggers refresh.
                    activity?.run {
                        val intent = Intent(this, DirectDebitCommonFilterActivity::class.java)
                        intent.putExtra("EXTRA_DIRECT_DEBIT_TYPE", DirectDebitType.DIRECT_DEBIT)
                        startModalForResult(intent, activityLauncher)
                    }
                }
            }
        }


        // Called after both observers are registered. reload starts the Loading then ShowContent
        // cycle handled above.
        viewModel.trackPageLoad()
        viewModel.reload()
    }
}
