/*
 * Shows balance rows produced by BalanceViewModel in one RecyclerView, switching between loading
 * indicators and content. The view model's states are observed before start() is called. A Loading
 * state shows either a toaster or a full-screen progress bar. A Result state maps each BalanceRow
 * to its item adapter, then swaps the list in once the indicator is done. Row callbacks call
 * view-model step methods, open transaction screens for a date range, or launch account or period
 * selection, and an OK result from those calls start(true).
 */
package fr.lantabex.pulsar.coach.ui.balance

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import fr.lantabex.pulsar.accountssdk.ui.periodselection.PeriodSelectionActivity
import fr.lantabex.pulsar.coach.R
import fr.lantabex.pulsar.coach.databinding.BalanceActivityBinding
import fr.lantabex.pulsar.coach.ui.accountselection.AccountSelectionActivity
import fr.lantabex.pulsar.coach.ui.balance.adapter.BalanceIncomeExpensesAdapter
import fr.lantabex.pulsar.coach.ui.balance.adapter.BalanceOptionsAdapter
import fr.lantabex.pulsar.coach.ui.balance.adapter.BalancePeriodDetailsAdapter
import fr.lantabex.pulsar.coach.ui.balance.adapter.BalanceRow
import fr.lantabex.pulsar.coach.ui.common.adapter.CommonGenericBalanceAdapter
import fr.lantabex.pulsar.coach.ui.common.adapter.CommonGenericMessageAdapter
import fr.lantabex.pulsar.coach.ui.controller.openTransaction
import fr.lantabex.pulsar.coach.ui.transaction.CoachTransactionSource
import fr.lantabex.pulsar.sdk.ui.mvi.MviActivity
import fr.lantabex.pulsar.sdk.utils.extension.android.launchActivity
import fr.lantabex.pulsar.ui.adapters.LabelPictoItemAdapter
import fr.lantabex.pulsar.ui.adapters.SectionItemAdapter
import fr.lantabex.pulsar.ui.recyclerview.addDivider
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel

class BalanceActivity : MviActivity() {
    private val viewModel: BalanceViewModel by viewModel()
    /**
     * Inflated on first access without synchronization, so it must only be touched from one
     * thread; setContentView is its first use.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { BalanceActivityBinding.inflate(layoutInflater) }
    /**
     * A single adapter instance whose items are fully replaced on each Result state.
     */
    private val adapter = GenericRecyclerViewAdapter<ItemAdapter<*>>()

    override fun onCreateComplete(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        initNavigationBar(showHome = true)
        tagManager.tag("comptes_application_Pageload_entreesortieargent")

        with(binding.itemsList) {
            setHasFixedSize(false)
            // With no item animator, updateItems swaps rows without animating the changes.
            itemAnimator = null
            // The qualifier is needed because, inside with(itemsList), a bare adapter would mean
            // the RecyclerView's own property.
            adapter = this@BalanceActivity.adapter
            // Only rows using these layouts get a divider.
            addDivider(
                viewTypeAllowed = listOf(
                    R.layout.H,
                    R.layout.A,
                    R.layout.G
                )
            )
        }

        // State handling is set up before viewModel.start() below starts producing states.
        observeStates(viewModel) { state ->
            when (state) {
                is BalanceState.Loading -> showLoading(state.isAction)
                is BalanceState.Result -> manageData(state.rows)
            }
        }

        viewModel.start()
    }

    /**
     * An action load keeps the current list visible under a toaster message, while any other load
     * hides the list behind the full progress bar.
     */
    private fun showLoading(isAction: Boolean) {
        if (isAction) {
            binding.toasterProgressBar.showMessageResource(R.string.W1)
        } else {
            binding.itemsList.visibility = View.GONE
            binding.progressBar.showLoadRes(R.string.W1)
        }
    }

    /**
     * Every row type gets its own adapter, and rows keep their order in the list.
     */
    private fun manageData(rows: List<BalanceRow>) {
        // One adapter per row
        val adapters: List<ItemAdapter<*>> = rows.map { row ->
            when (row) {
                is BalanceRow.Options -> {
                    BalanceOptionsAdapter(
                        model = row,
                        onAccountSelection = ::onAccountSelection,
                        onPeriodSelection = ::onPeriodSelection
                    )
                }
                is BalanceRow.PeriodDetails -> {
                    BalancePeriodDetailsAdapter(
                        model = row,
                        stepBackward = viewModel::stepBackward,
                        stepForward = viewModel::stepForward
                    )
                }
                is BalanceRow.Chart -> {
                    BalanceIncomeExpensesAdapter(model = row, formatXLabel = viewModel::formatPeriodLabel)
                }
                is BalanceRow.NotAvailable -> {
                    CommonGenericMessageAdapter(row)
                }
                is BalanceRow.Section -> {
                    SectionItemAdapter(row)
                }
                is BalanceRow.Info -> {
                    CommonGenericBalanceAdapter(row)
                }
                is BalanceRow.Nav -> {
                    // isIncome picks which transaction screen opens, and the row's date range is
                    // passed through unchanged.
                    LabelPictoItemAdapter(row) {
                        if (row.isIncome) {
                            openIncome(row.dateFrom, row.dateTo)
                        } else {
                            openExpenses(row.dateFrom, row.dateTo)
                        }
                    }
                }
            }
        }

        // If the full progress bar is showing, this was a non-action load, so it is hidden;
        // otherwise a toaster load is assumed and ends with a success message. In both cases the
        // content is shown only in the completion callback, after the indicator has finished.
        if (binding.progressBar.isLoading) {
            binding.progressBar.hide {
                showContent(adapters)
            }
        } else {
            binding.toasterProgressBar.showSuccess {
                showContent(adapters)
            }
        }
    }

    /**
     * Restores visibility, since a non-action load set the list to GONE.
     */
    private fun showContent(adapters: List<ItemAdapter<*>>) {
        binding.itemsList.visibility = View.VISIBLE
        adapter.updateItems(adapters)
    }

    /**
     * Opens the transaction screen filtered as expenses over the given dates, with a title taken
     * from a string resource.
     */
    private fun openExpenses(dateFrom: String, dateTo: String) {
        val label = getString(R.string.q)
        openTransaction(
            activity = this,
            source = CoachTransactionSource.Expenses(
                title = label,
                dateFrom = dateFrom,
                dateTo = dateTo
            )
        )
    }

    /**
     * Works like openExpenses but builds an Income source, with its own title.
     */
    private fun openIncome(dateFrom: String, dateTo: String) {
        val label = getString(R.string.r)
        openTransaction(
            activity = this,
            source = CoachTransactionSource.Income(
                title = label,
                dateFrom = dateFrom,
                dateTo = dateTo
            )
        )
    }

    /**
     * Both selection screens share activityLauncher, so their results reach the same handler.
     */
    private fun onAccountSelection() {
        val intent = Intent(this, AccountSelectionActivity::class.java)
        launchActivity(intent, activityLauncher)
    }

    private fun onPeriodSelection() {
        val intent = Intent(this, PeriodSelectionActivity::class.java)
        launchActivity(intent, activityLauncher)
    }

    /**
     * Registered as a field initializer, which runs when the activity is constructed;
     * registerForActivityResult must be called before the activity is started.
     */
    private val activityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            onActivityResultReceived(result)
        }

    /**
     * Only RESULT_OK reloads, through start(true) rather than the plain start() used at creation;
     * a cancelled or other result leaves the screen as it is.
     */
    private fun onActivityResultReceived(result: ActivityResult) {
        when (result.resultCode) {
            RESULT_OK -> viewModel.start(true)
        }
    }
}
