/*
 * Shows the right-funding hub screen. It inflates its binding, sets up the navigation bar and
 * observes the view model's states. When a result state arrives, it fills a recycler view with one
 * menu item per entry. Tapping an item opens a web view at the source's URL with the source's
 * title, then sends the source's label to the tag manager.
 */
package fr.lantabex.pulsar.greencoach.ui.rightfundinghub

import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import android.os.Bundle
import fr.lantabex.pulsar.greencoach.adapters.GreenMenuItemAdapter
import fr.lantabex.pulsar.greencoach.adapters.GreenMenuSourceData
import fr.lantabex.pulsar.greencoach.databinding.RightFundingHubActivityBinding
import fr.lantabex.pulsar.greencoach.ui.rightfundinghub.adapters.RightFundingHubEntry
import fr.lantabex.pulsar.greencoach.ui.webview.openGreenCoachWebView
import fr.lantabex.pulsar.sdk.ui.mvi.MviActivity
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel
import kotlin.LazyThreadSafetyMode

class RightFundingHubActivity : MviActivity() {

    private val viewModel: RightFundingHubViewModel by viewModel()

    /**
     * The lazy has no locking, so it is safe only on a single thread. The first access, in
     * initContent, inflates the layout.
     */
    private val viewBinding by lazy(LazyThreadSafetyMode.NONE) { RightFundingHubActivityBinding.inflate(layoutInflater) }

    override fun initContent(savedInstanceState: Bundle?) = with(viewBinding) {
        setContentView(root)

        initNavigationBar(showHome = true)

        // States other than RightFundingHubResult are ignored, so only a result changes the
        // screen.
        observeStates(viewModel) { state ->
            when (state) {
                is RightFundingHubResult -> populateMenu(state.fundingHubEntries)
                else -> Unit
            }
        }

        // Called only after the state observer is registered.
        viewModel.start()
    }

    private fun populateMenu(
        list: List<RightFundingHubEntry>,
    ) {
        // Each entry gets its own adapter, in list order, and every adapter shares one click
        // handler.
        val adapters = list.map { GreenMenuItemAdapter(it, ::goToWebView) }

        // Each call replaces the whole recycler adapter instead of updating the one already set.
        viewBinding.recyclerView.adapter = GenericRecyclerViewAdapter<ItemAdapter<*>>(adapters)
    }

    private fun goToWebView(source: GreenMenuSourceData) {
        openGreenCoachWebView(
            this,
            url = source.url,
            title = source.title?.let { getString(it) } ?: "",
        )
        tagManager.tag(source.label)
    }
}
