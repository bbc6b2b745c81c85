/*
 * Shows an account's tracking screen. A view model, built with the account id from the launching
 * intent, emits loading and result states. This activity turns them into either a full-screen
 * loader or a toaster, and then into a list of row adapters. Each row kind maps to one adapter,
 * and the callbacks for period stepping, chart clicks and value formatting go back to the view
 * model. Picking another period goes through a separate activity whose OK result notifies the view
 * model.
 */
package fr.lantabex.pulsar.coach.ui.tracking

import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import fr.lantabex.pulsar.accountssdk.ui.periodselection.PeriodSelectionActivity
import fr.lantabex.pulsar.coach.R
import fr.lantabex.pulsar.coach.databinding.CoachTrackingActivityBinding
import fr.lantabex.pulsar.coach.ui.common.adapter.CommonGenericBalanceAdapter
import fr.lantabex.pulsar.coach.ui.common.adapter.CommonGenericMessageAdapter
import fr.lantabex.pulsar.coach.ui.common.adapter.CommonGenericOptionsAdapter
import fr.lantabex.pulsar.coach.ui.common.adapter.CommonGenericPeriodDetailsAdapter
import fr.lantabex.pulsar.coach.ui.tracking.adapter.TrackingLineChartAdapter
import fr.lantabex.pulsar.coach.ui.tracking.adapter.TrackingRow
import fr.lantabex.pulsar.coach.ui.tracking.adapter.TrackingSectionAdapter
import fr.lantabex.pulsar.sdk.ui.mvi.MviActivity
import fr.lantabex.pulsar.sdk.ui.mvi.State
import fr.lantabex.pulsar.ui.recyclerview.addIncludedLayoutDivider
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class TrackingActivity : MviActivity() {

    private val binding: CoachTrackingActivityBinding by lazy(LazyThreadSafetyMode.NONE) { CoachTrackingActivityBinding.inflate(layoutInflater) }
    /**
     * Read lazily on first use, which is when the view model is created; a missing extra throws
     * IllegalStateException rather than yielding a default.
     */
    private val accountId: String by lazy {
        intent?.extras?.let { extras ->
            if (Build.VERSION.SDK_INT >= 33) {
                extras.getParcelable("EXTRA_ACCOUNT_ID", String::class.java)
            } else {
                extras.get("EXTRA_ACCOUNT_ID") as? String
            }
        } ?: error("Missing intent parameter for key: " + "EXTRA_ACCOUNT_ID")
    }
    private val viewModel: TrackingViewModel by viewModel { parametersOf(accountId) }
    private val adapter = GenericRecyclerViewAdapter<TrackingRow>()
    /**
     * Remembers whether the latest Loading state was an action, so manageData knows which loader
     * to dismiss before showing rows; for example Loading(isAction = true) followed by Result
     * dismisses the toaster.
     */
    private var actionLoading = false

    /**
     * Registered as a field initializer because activity result launchers must be registered
     * before the activity reaches STARTED.
     */
    private val periodLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
        onPeriodSelectionResult(activityResult)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initNavigationBar(true, true)

        binding.recyclerView.apply {
            setHasFixedSize(false)
            adapter = this@TrackingActivity.adapter
            // No item animator, so swapping in a whole new adapter list does not animate rows.
            itemAnimator = null
            addIncludedLayoutDivider(R.layout.H, R.layout.A)
        }
    }

    override fun initContent(savedInstanceState: Bundle?) {
        observeStates(viewModel) { onStateChanged(it) }
        viewModel.start()
    }

    private fun onStateChanged(state: State) {
        // State is wider than TrackingState, so any other state falls through with no effect.
        when (state) {
            is TrackingState.Loading -> showLoading(state.isAction)
            is TrackingState.Result -> manageData(state.rows)
        }
    }

    /**
     * A full-screen load hides the list behind the progress bar; an action load leaves the current
     * rows visible under a toaster message.
     */
    private fun showLoading(isAction: Boolean) {
        actionLoading = isAction
        if (isAction) {
            binding.toasterProgressBar.showMessageResource(R.string.W1)
        } else {
            binding.recyclerView.isVisible = false
            binding.progressBar.showLoadRes(R.string.W1)
        }
    }

    private fun manageData(rows: List<TrackingRow>) {
        // Each row becomes exactly one adapter, in the same order, so the list mirrors the view
        // model's rows.
        val adapters = rows.map { row: TrackingRow ->
            when (row) {
                is TrackingRow.NotAvailable -> CommonGenericMessageAdapter(row)
                is TrackingRow.Options -> CommonGenericOptionsAdapter(row) { onPeriodSelection() }
                is TrackingRow.PeriodDetails -> CommonGenericPeriodDetailsAdapter(row, viewModel::onPreviousPeriod, viewModel::onNextPeriod)
                is TrackingRow.Section -> TrackingSectionAdapter(row)
                is TrackingRow.Balance -> CommonGenericBalanceAdapter(row)
                is TrackingRow.LineChart -> TrackingLineChartAdapter(
                    row,
                    viewModel::onChartClicked,
                    viewModel::formatYValue,
                    viewModel::getVisibleCount,
                    viewModel::formatXLabel
                )
            }
        }
        // After a full-screen load (or none seen, its state replaced before it was observed), rows
        // appear once the loader hides. After an action's load, they wait for the toaster callback.
        if (!actionLoading) {
            binding.progressBar.hide { showRows(adapters) }
        } else {
            binding.toasterProgressBar.dismiss { showRows(adapters) }
        }
    }

    private fun onPeriodSelection() {
        periodLauncher.launch(Intent(this, PeriodSelectionActivity::class.java))
    }

    private fun onPeriodSelectionResult(activityResult: ActivityResult) {
        // Only an OK result notifies the view model; the returned intent is not read, and a
        // cancelled selection changes nothing.
        if (activityResult.resultCode == RESULT_OK) {
            viewModel.onPeriodSelected()
        }
    }

    private fun showRows(adapters: List<ItemAdapter<out TrackingRow>>) {
        // The list, hidden by a full-screen load, is shown again before its items are replaced
        // wholesale.
        binding.recyclerView.isVisible = true
        adapter.updateItems(adapters)
    }
}
