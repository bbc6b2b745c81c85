/*
 * Shows the requests hub: a list with one row per active feature, each row with a count, and opens
 * the matching list screen when a row is tapped. The injected presenter drives the screen through
 * the View methods. showLoading hides the list and displayDatas rebuilds it. openSubscriptions and
 * openUploadDocuments launch a screen, and returning from it makes the presenter reload the
 * counts.
 */
package fr.lantabex.pulsar.requestblue.ui.main

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import fr.lantabex.pulsar.requestblue.R
import fr.lantabex.pulsar.requestblue.databinding.RequestsHubActivityBinding
import fr.lantabex.pulsar.requestblue.ui.subscriptionlist.RequestsBlueSubscriptionListActivity
import fr.lantabex.pulsar.requestblue.ui.uploaddocumentslist.RequestsBlueUploadDocumentsListActivity
import fr.lantabex.pulsar.sdk.ui.MvpActivity
import fr.lantabex.pulsar.sdk.utils.extension.android.launchActivity
import fr.lantabex.pulsar.ui.recyclerview.addDefaultDivider
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter
import org.koin.android.ext.android.inject
import kotlin.LazyThreadSafetyMode

class RequestsBlueMainActivity :
    MvpActivity<RequestsBlueMainContracts.View, RequestsBlueMainContracts.Presenter>(),
    RequestsBlueMainContracts.View {

    /**
     * Koin resolves the presenter lazily, on its first access.
     */
    override val presenter: RequestsBlueMainContracts.Presenter by inject()

    private val showBackButton: Boolean = true

    override val containerId: Int = R.id.v

    /**
     * Inflated once, on first access. NONE skips locking, so the binding must only be touched from
     * the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { RequestsHubActivityBinding.inflate(layoutInflater) }

    /**
     * Uses the inflated binding as the content view, then sets up the navigation bar with the back
     * button shown.
     */
    override fun initContent2(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        initNavigationBar(showBackButton, false)
    }

    // Reloads the counters when coming back from a launched screen
    private val responseReceived = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // Registered as a field initializer, so it exists before the activity starts, as the
        // Activity Result API requires. The result code and data are ignored, so any return,
        // including a cancel, reloads.
        presenter.refresh()
    }

    override fun displayDatas(model: List<Pair<RequestsBlueMainItem, Int>>) {
        // The rows are built inside the block given to progressBar.hide. Each row gets its count,
        // and its clicks go to presenter.featureClicked.
        binding.progressBar.hide {
            val adapters = model.map { (item, count) ->
                RequestsBlueMainItemAdapter(item, count, presenter::featureClicked)
            }
            binding.recyclerView.apply {
                // Each call sets a fresh adapter in place of the old one, so a refresh shows the
                // new counts.
                setAdapter(GenericRecyclerViewAdapter<RequestsBlueMainItem>(adapters))
                // This guard keeps repeated refreshes from stacking one divider on another.
                if (itemDecorationCount == 0) addDefaultDivider()
                visibility = View.VISIBLE
            }
        }
    }

    override fun openSubscriptions() {
        Intent(this, RequestsBlueSubscriptionListActivity::class.java).apply {
            this@RequestsBlueMainActivity.launchActivity(this, responseReceived)
        }
    }

    override fun openUploadDocuments() {
        Intent(this, RequestsBlueUploadDocumentsListActivity::class.java).apply {
            this@RequestsBlueMainActivity.launchActivity(this, responseReceived)
        }
    }

    override fun showLoading() {
        // The list stays hidden while counts reload, until displayDatas makes it visible again.
        binding.recyclerView.visibility = View.GONE
        binding.progressBar.showLoadRes(R.string.p)
    }

    /**
     * Back presses take the same path as the close action.
     */
    override fun handleBackPressed() {
        handleCloseAction()
    }

}
