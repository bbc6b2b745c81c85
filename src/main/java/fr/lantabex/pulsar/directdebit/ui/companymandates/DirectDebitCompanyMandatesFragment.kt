/*
 * Shows the inter-company mandates of one account as a list, driven by a view model that emits
 * states and one-off effects. The account id comes from the fragment arguments set by newInstance
 * and is handed to the view model through Koin parameters. onViewCreated registers the state and
 * effect observers, then calls start. Loading shows a shimmer and hides the list and dock;
 * ShowContent stops the shimmer, then rebuilds the list from the entries. Effects open detail,
 * search or filter screens through the host DirectDebitMainActivity or show a dialog, and a filter
 * result triggers a reload.
 */
package fr.lantabex.pulsar.directdebit.ui.companymandates

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import fr.lantabex.pulsar.directdebit.R
import fr.lantabex.pulsar.directdebit.configuration.startCompanyMandateDetail
import fr.lantabex.pulsar.directdebit.configuration.startCompanyMandateFilter
import fr.lantabex.pulsar.directdebit.configuration.startCompanyMandateSearch
import fr.lantabex.pulsar.directdebit.configuration.startCompanyMandateCreate
import fr.lantabex.pulsar.directdebit.databinding.DirectDebitCompanyMandatesFragmentBinding
import fr.lantabex.pulsar.directdebit.ui.companymandates.adapter.DirectDebitCompanyMandateAdapter
import fr.lantabex.pulsar.directdebit.ui.companymandates.adapter.DirectDebitCompanyMandateSearchFilterAdapter
import fr.lantabex.pulsar.directdebit.ui.main.DirectDebitMainActivity
import fr.lantabex.pulsar.sdk.ui.mvi.MviFragment
import fr.lantabex.pulsar.sdk.ui.utils.delegate.createViewBindingDelegate
import fr.lantabex.pulsar.ui.adapters.ErrorListItemAdapter
import fr.lantabex.pulsar.ui.adapters.InfoBoxItemAdapter
import fr.lantabex.pulsar.ui.adapters.SectionItemAdapter
import fr.lantabex.pulsar.ui.adapters.TextItemAdapter
import fr.lantabex.pulsar.ui.adapters.UnavailableMessageAdapter
import fr.lantabex.pulsar.ui.recyclerview.addIncludedLayoutDivider
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import fr.lantabex.pulsar.ui.utils.DialogButtons
import fr.lantabex.pulsar.ui.utils.showSingleResButtonDialog
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class DirectDebitCompanyMandatesFragment : MviFragment(R.layout.s) {

    private val binding by createViewBindingDelegate(DirectDebitCompanyMandatesFragmentBinding::bind)

    // Account id argument, empty when missing
    private val accountId: String by lazy {
        // On API 33 and above the typed getter is used; below that, the untyped get with a safe
        // cast turns a non-String value into null, which becomes "".
        val value = arguments?.let {
            if (Build.VERSION.SDK_INT >= 33) {
                it.getParcelable("EXTRA_DIRECT_DEBIT_ACCOUNT_ID", String::class.java)
            } else {
                it.get("EXTRA_DIRECT_DEBIT_ACCOUNT_ID") as? String
            }
        }
        value ?: ""
    }

    /**
     * Created lazily on first access, so accountId is read at that moment; the arguments must
     * already be set, as newInstance does.
     */
    private val viewModel: DirectDebitCompanyMandatesViewModel
        by viewModel { parametersOf(accountId) }

    /**
     * Registering as a property initializer happens during construction, before the fragment is
     * started, which the Activity Result API requires.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        onResultReceived(it)
    }

    /**
     * The result code and data are ignored: any return from the filter screen, whether confirmed
     * or cancelled, reloads the list.
     */
    private fun onResultReceived(result: ActivityResult) {
        viewModel.retry()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Null when the host is another activity; the create button and every navigation effect
        // then do nothing.
        val directDebitMainActivity = activity as? DirectDebitMainActivity

        binding.createMandateButton.setOnClickListener { launchIntent(directDebitMainActivity, it) }

        observeStates(viewModel) { state ->
            when (state) {
                is DirectDebitCompanyMandatesState.ShowContent -> {
                    // The content work runs in the stop callback, so the list and dock appear only
                    // once the shimmer has ended; loadTag runs again on every ShowContent.
                    binding.shimmerLayout.root.stop {
                        viewModel.loadTag()
                        renderEntries(state.mandateEntries)
                        binding.companyMandateRecyclerView.visibility = View.VISIBLE
                        binding.dock.visibility =
                            if (state.displayMandateCreate) View.VISIBLE
                            else View.GONE
                    }
                }
                is DirectDebitCompanyMandatesState.Loading -> {
                    // The list and dock stay hidden while loading, so stale entries are not shown
                    // under the shimmer.
                    binding.shimmerLayout.root.startShimmer()
                    binding.companyMandateRecyclerView.visibility = View.GONE
                    binding.dock.visibility = View.GONE
                }
            }
        }

        observeEffects(viewModel) { effect ->
            when (effect) {
                is DirectDebitCompanyMandatesEffect.GoToDetail -> {
                    directDebitMainActivity?.let {
                        it.startCompanyMandateDetail(effect.companyMandateId, it.companyMandateLauncher)
                    }
                }
                is DirectDebitCompanyMandatesEffect.ShowServiceExplanation -> {
                    showServiceExplanationDialog()
                }
                is DirectDebitCompanyMandatesEffect.OnSearch -> {
                    directDebitMainActivity?.let {
                        it.startCompanyMandateSearch(it.companyMandateLauncher)
                    }
                }
                is DirectDebitCompanyMandatesEffect.OnFilter -> {
                    directDebitMainActivity?.let {
                        // Only the filter uses this fragment's launcher, so only its result
                        // reaches onResultReceived. Detail and search use the activity's
                        // companyMandateLauncher.
                        it.startCompanyMandateFilter(resultLauncher)
                    }
                }
            }
        }

        // Called only after both observers are registered, so the states and effects it produces
        // are handled by the callbacks above.
        viewModel.start()
    }

    private fun renderEntries(mandatesEntries: List<CompanyMandateEntry>) {
        binding.companyMandateRecyclerView.run {
            // Each render replaces the adapter with a new one built from the full entry list; with
            // the item animator removed, the swap is not animated.
            adapter = GenericRecyclerViewAdapter<ItemAdapter<*>>(mandatesEntries.map { getAdapter(it) })
            itemAnimator = null
            // renderEntries runs on every ShowContent, so this check keeps the divider from being
            // added again on each render.
            if (itemDecorationCount == 0) addIncludedLayoutDivider(R.layout.E)
        }
    }

    /**
     * Maps each sealed entry type to its item adapter; the when has no else branch, so a new entry
     * type must be added here.
     */
    private fun getAdapter(item: CompanyMandateEntry): ItemAdapter<*> = when (item) {
        is CompanyMandateEntry.Error -> ErrorListItemAdapter(item)
        is CompanyMandateEntry.GenericError -> UnavailableMessageAdapter(item)
        is CompanyMandateEntry.CompanyMandate -> {
            DirectDebitCompanyMandateAdapter(item, ::onMandateClicked)
        }
        is CompanyMandateEntry.Label -> TextItemAdapter(item)
        is CompanyMandateEntry.Title -> SectionItemAdapter(item)
        is CompanyMandateEntry.InfoBox -> {
            val action = { viewModel.onMandateServiceExplanationClicked() }
            // An info box with null text gets no click action, so tapping it does not open the
            // explanation dialog.
            InfoBoxItemAdapter(item, if (item.text == null) null else action)
        }
        is CompanyMandateEntry.SearchAndFilter -> DirectDebitCompanyMandateSearchFilterAdapter(item, viewModel::onSearchClicked, viewModel::onFilterClicked)
    }

    private fun onMandateClicked(companyMandateUIModel: CompanyMandateUIModel) {
        // Sends the analytics tag with the mandate's status label before the view model handles
        // the click.
        tagManager.tag(
            "moyensdepaiement_application_Pageload_moyensdepaiement_prelevements_detailmandatsinterentreprises",
            "statutOperation" to getString(companyMandateUIModel.status.status.label),
        )

        viewModel.onMandateClicked(companyMandateUIModel)
    }


    private fun launchIntent(activity: DirectDebitMainActivity?, view: View) {
        // Creation goes through the activity's cancelLauncher, so its result never reaches this
        // fragment's onResultReceived.
        activity?.startCompanyMandateCreate(activity.cancelLauncher)
    }

    private fun showServiceExplanationDialog() {
        // The dialog is shown only while the fragment is attached to an activity.
        activity?.let {
            showSingleResButtonDialog(
                context = it,
                title = R.string.t1,
                message = R.string.s1,
                buttons = DialogButtons.Single(getString(R.string.t0))
            ).show()
        }
    }

    companion object {
        /**
         * Stores the id under the same key that accountId reads, so the view model receives it.
         */
        fun newInstance(accountId: String): DirectDebitCompanyMandatesFragment {
            return DirectDebitCompanyMandatesFragment().apply {
                arguments = bundleOf("EXTRA_DIRECT_DEBIT_ACCOUNT_ID" to accountId)
            }
        }
    }
}
