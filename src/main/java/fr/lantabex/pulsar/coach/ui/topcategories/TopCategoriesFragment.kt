/*
 * Drives a top-categories list screen from view-model states. Loading states show either a
 * full-screen progress bar or a toaster. Result states map each row to an item adapter and push
 * the adapters into one recycler adapter once the active progress indicator finishes its
 * animation. The view model is built with the type read from the arguments and is started on each
 * resume. Option rows open account or period selection screens through one shared launcher, and a
 * successful return restarts the view model with true.
 */
package fr.lantabex.pulsar.coach.ui.topcategories

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import fr.lantabex.pulsar.accountssdk.ui.periodselection.PeriodSelectionActivity
import fr.lantabex.pulsar.coach.R
import fr.lantabex.pulsar.coach.databinding.TopCategoriesFragmentBinding
import fr.lantabex.pulsar.coach.ui.accountselection.AccountSelectionActivity
import fr.lantabex.pulsar.coach.ui.common.adapter.CommonGenericMessageAdapter
import fr.lantabex.pulsar.coach.ui.common.adapter.CommonGenericOptionsAdapter
import fr.lantabex.pulsar.coach.ui.common.adapter.CommonGenericPeriodDetailsAdapter
import fr.lantabex.pulsar.coach.ui.controller.openTransaction
import fr.lantabex.pulsar.coach.ui.topcategories.adapters.TopCategoriesCategoryAdapter
import fr.lantabex.pulsar.coach.ui.topcategories.adapters.TopCategoriesPieChartAdapter
import fr.lantabex.pulsar.coach.ui.topcategories.adapters.TopCategoriesRow
import fr.lantabex.pulsar.coach.ui.transaction.CoachTransactionSource
import fr.lantabex.pulsar.sdk.ui.mvi.MviFragment
import fr.lantabex.pulsar.sdk.ui.utils.delegate.createViewBindingDelegate
import fr.lantabex.pulsar.sdk.utils.extension.android.makeCustomAnimationOptions
import fr.lantabex.pulsar.ui.recyclerview.addIncludedLayoutDivider
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class TopCategoriesFragment : MviFragment(R.layout.top_categories_fragment) {

    companion object {
        /**
         * The key must match the one the lazy type property reads back.
         */
        fun newInstance(type: TopCategoriesType) =
            TopCategoriesFragment().apply { arguments = bundleOf("TOP_CATEGORIES_TYPE" to type) }
    }

    // Mandatory argument: fails when the type was not passed to the fragment
    private val type: TopCategoriesType by lazy {
        val value = arguments?.let { args ->
            if (Build.VERSION.SDK_INT >= 33) {
                args.getParcelable("TOP_CATEGORIES_TYPE", TopCategoriesType::class.java)
            } else {
                @Suppress("DEPRECATION")
                args.get("TOP_CATEGORIES_TYPE") as? TopCategoriesType
            }
        }
        value ?: throw IllegalStateException("Missing intent parameter for key: TOP_CATEGORIES_TYPE")
    }
    /**
     * Creating the view model is what first evaluates the lazy type, so a missing argument throws
     * on first access to viewModel.
     */
    private val viewModel by viewModel<TopCategoriesViewModel> { parametersOf(type) }
    private val binding by createViewBindingDelegate(TopCategoriesFragmentBinding::bind)
    private val adapter = GenericRecyclerViewAdapter<TopCategoriesRow>()

    /**
     * Registered as a field initializer so that registration happens while the fragment is being
     * created, before it is started.
     */
    private val launcher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Only an OK result restarts the view model; cancelling the selection leaves the
                // current data as it is.
                viewModel.start(true)
            }
        }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from a selection screen, with the
        // argument-less form rather than the true passed by the launcher.
        viewModel.start()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.apply {
            setHasFixedSize(false)
            adapter = this@TopCategoriesFragment.adapter
            // With no item animator, updateItems swaps rows without change animations.
            itemAnimator = null
            addIncludedLayoutDivider(R.layout.top_categories_divider)
        }
        observeStates(viewModel) { state ->
            when (state) {
                is TopCategoriesState.Loading -> setLoading(state.isAction)
                is TopCategoriesState.Result -> manageData(state.rows)
            }
        }
    }

    private fun manageData(rows: List<TopCategoriesRow>) {
        // The when has no else, so each new row subtype needs its own branch here.
        val itemAdapters = rows.map { row ->
            when (row) {
                is TopCategoriesRow.Category -> TopCategoriesCategoryAdapter(row, ::onCategoryClicked)
                is TopCategoriesRow.Options -> CommonGenericOptionsAdapter(row, ::onAccountSelection, ::onPeriodSelection)
                is TopCategoriesRow.PeriodDetails -> CommonGenericPeriodDetailsAdapter(
                    row,
                    viewModel::stepBackward,
                    viewModel::stepForward
                )
                is TopCategoriesRow.PieChart -> TopCategoriesPieChartAdapter(row)
                is TopCategoriesRow.NotAvailable -> CommonGenericMessageAdapter(row)
            }
        }
        // A visible full-screen loader means a non-action load, and the list appears once it
        // hides. Otherwise the load was an action, and the list updates after the toaster's
        // success animation.
        if (binding.contentLoadingProgressBar.isLoading) {
            binding.contentLoadingProgressBar.hide { showAdapters(itemAdapters) }
        } else {
            binding.toasterLoadingProgressBar.showSuccess { showAdapters(itemAdapters) }
        }
    }

    private fun setLoading(isAction: Boolean) {
        // An action load keeps the current list visible and only shows a toaster message. A
        // non-action load hides the list and shows the full-screen loader that manageData checks
        // later.
        if (isAction) {
            binding.toasterLoadingProgressBar.showMessageResource(R.string.top_categories_error)
        } else {
            binding.recyclerView.isVisible = false
            binding.contentLoadingProgressBar.showLoadRes(R.string.top_categories_error)
        }
    }

    private fun showAdapters(itemAdapters: List<ItemAdapter<out TopCategoriesRow>>) {
        // Reverses the hiding done by setLoading for non-action loads.
        binding.recyclerView.isVisible = true
        adapter.updateItems(itemAdapters)
    }

    private fun onCategoryClicked(category: CoachTransactionSource.Category) {
        openTransaction(requireActivity(), category)
    }

    private fun onAccountSelection() {
        val intent = Intent(requireContext(), AccountSelectionActivity::class.java).apply {
            putExtra("EXTRA_MODAL_ACTIVITY", true)
        }
        // Both selection screens share this launcher, so an OK result from either one triggers
        // start(true).
        launcher.launch(intent, requireContext().makeCustomAnimationOptions())
    }

    private fun onPeriodSelection() {
        val intent = Intent(requireContext(), PeriodSelectionActivity::class.java).apply {
            putExtra("EXTRA_MODAL_ACTIVITY", true)
        }
        launcher.launch(intent, requireContext().makeCustomAnimationOptions())
    }
}
