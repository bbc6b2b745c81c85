/*
 * Shows a subscriptions screen as a list built from the view model's state stream. A Loading state
 * shows either a full-screen loader that hides the list or a toaster for action reloads. A Result
 * maps its rows to item adapters and swaps them in only after the active loader has finished
 * hiding. Option rows open account or period selection through one shared result launcher, and a
 * RESULT_OK return asks the view model to reload.
 */
package fr.lantabex.pulsar.coach.ui.subscriptions.main

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import fr.lantabex.pulsar.accountssdk.ui.periodselection.PeriodSelectionActivity
import fr.lantabex.pulsar.coach.R
import fr.lantabex.pulsar.coach.databinding.SubscriptionsMainActivityBinding
import fr.lantabex.pulsar.coach.ui.accountselection.AccountSelectionActivity
import fr.lantabex.pulsar.coach.ui.common.adapter.CommonGenericMessageAdapter
import fr.lantabex.pulsar.coach.ui.controller.openSubscriptionDetails
import fr.lantabex.pulsar.coach.ui.subscriptions.main.adapter.SubscriptionsMainOptionsAdapter
import fr.lantabex.pulsar.coach.ui.subscriptions.main.adapter.SubscriptionsMainPeriodDetailsAdapter
import fr.lantabex.pulsar.coach.ui.subscriptions.main.adapter.SubscriptionsMainRow
import fr.lantabex.pulsar.coach.ui.subscriptions.main.adapter.SubscriptionsMainTransactionAdapter
import fr.lantabex.pulsar.promo.ui.adapter.PromoItemAdapter
import fr.lantabex.pulsar.sdk.ui.controller.navigation.DeepLinkNavigationProvider
import fr.lantabex.pulsar.sdk.ui.mvi.MviActivity
import fr.lantabex.pulsar.sdk.ui.webview.WebViewType
import fr.lantabex.pulsar.sdk.utils.extension.android.launchActivity
import fr.lantabex.pulsar.ui.recyclerview.addIncludedLayoutDivider
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import kotlin.LazyThreadSafetyMode

class SubscriptionsMainActivity : MviActivity() {

    private val viewModel: SubscriptionsMainViewModel by viewModel()

    /**
     * LazyThreadSafetyMode.NONE skips locking, so the binding must only be touched from one
     * thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { SubscriptionsMainActivityBinding.inflate(layoutInflater) }

    private val navigationProvider by inject<DeepLinkNavigationProvider>()

    /**
     * One adapter lives for the whole activity, and each Result replaces its items through
     * updateItems instead of creating a new adapter.
     */
    private val adapter = GenericRecyclerViewAdapter<ItemAdapter<*>>()

    /**
     * This is registered as a field initializer so it exists before the activity is started, which
     * the Activity Result API requires. Both selection screens share it.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        handleActivityResult(it)
    }

    override fun initContent(savedInstanceState: Bundle?) {
        setContentView(binding.root)

        initNavigationBar(showHome = true)

        binding.recyclerView.apply {
            setHasFixedSize(false)
            adapter = this@SubscriptionsMainActivity.adapter

            // There is no item animator, so replacing rows through updateItems is not animated.
            itemAnimator = null

            addIncludedLayoutDivider(R.layout.L)
        }

        // Loading and Result are the only two states, so this when covers every case.
        observeStates(viewModel) {
            when (it) {
                is SubscriptionsMainState.Loading -> showLoading(it.isAction)
                is SubscriptionsMainState.Result -> manageData(it.rows)
            }
        }
    }

    private fun manageData(rows: List<SubscriptionsMainRow>) {
        // Each row type gets its own adapter. Click callbacks go either back to this activity
        // (selection screens, detail navigation) or straight to view model actions (period
        // stepping, promo clicks).
        val data = rows.map { row ->
            when (row) {
                is SubscriptionsMainRow.NotAvailable -> CommonGenericMessageAdapter(row)
                is SubscriptionsMainRow.Options -> SubscriptionsMainOptionsAdapter(
                    row,
                    ::onAccountSelection,
                    ::onPeriodSelection
                )
                is SubscriptionsMainRow.PeriodDetails -> SubscriptionsMainPeriodDetailsAdapter(
                    row,
                    viewModel::onStepBackward,
                    viewModel::onStepForward
                )
                is SubscriptionsMainRow.Transaction -> SubscriptionsMainTransactionAdapter(
                    row,
                    get(),
                    get(),
                    ::goToSubscriptionDetail
                )
                is SubscriptionsMainRow.Promotional -> PromoItemAdapter(
                    model = row,
                    activity = this,
                    configuration = pulsarConfiguration,
                    deepLinkNavigationProvider = navigationProvider,
                    webViewType = WebViewType.STATELESS_WEB_VIEW_HEADER
                ) {
                    viewModel.onPromoClicked(row.promo)
                }
            }
        }

        // Rows are shown only once the running loader has finished hiding
        if (binding.contentLoadingProgressBar.isLoading) {
            binding.contentLoadingProgressBar.hide { showRows(data) }
        } else {
            // When no full-screen loader is running, the update follows an action load, so the
            // toaster shown by showLoading(true) is dismissed before the rows appear.
            binding.toasterLoadingProgressBar.dismiss { showRows(data) }
        }
    }

    private fun showRows(data: List<ItemAdapter<out SubscriptionsMainRow>>) {
        binding.recyclerView.isVisible = true

        adapter.updateItems(data)
    }

    private fun goToSubscriptionDetail(merchantId: Long?) {
        // A null merchantId opens nothing; otherwise the id is passed as text, so 42L becomes
        // "42".
        merchantId?.let { openSubscriptionDetails(activity = this, merchantId = it.toString()) }
    }

    private fun showLoading(isAction: Boolean) {
        if (isAction) {
            binding.toasterLoadingProgressBar.showMessageResource(R.string.W1)
        } else {
            // A full load hides the list, and showRows makes it visible again once data arrives.
            binding.recyclerView.isVisible = false
            binding.contentLoadingProgressBar.showLoadRes(R.string.W1)
        }
    }

    private fun onAccountSelection() {
        val intent = Intent(this, AccountSelectionActivity::class.java)

        launchActivity(intent, resultLauncher)
    }

    private fun onPeriodSelection() {
        val intent = Intent(this, PeriodSelectionActivity::class.java)

        launchActivity(intent, resultLauncher)
    }

    private fun handleActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            // Only RESULT_OK triggers a reload; a cancelled selection leaves the shown rows
            // unchanged.
            viewModel.start(isReload = true)
        }
    }

    override fun onResume() {
        super.onResume()

        // This runs on each resume, including a return from any launched screen. So start is
        // called without isReload even when the result callback also asked for a reload.
        viewModel.start()
    }
}
