/*
 * Lists issue entries and opens the chosen one in a web view, tracking the tap. After the layout
 * and navigation bar are set, it observes the view model and then calls start(). The result
 * state's entries become recycler view items, and their click callback opens the page and sends
 * the tag.
 */
package fr.lantabex.pulsar.greencoach.ui.understandissues

import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import android.os.Bundle
import fr.lantabex.pulsar.greencoach.adapters.GreenMenuItemAdapter
import fr.lantabex.pulsar.greencoach.adapters.GreenMenuSourceData
import fr.lantabex.pulsar.greencoach.databinding.UnderstandingIssuesHubActivityBinding
import fr.lantabex.pulsar.greencoach.ui.understandissues.adapters.UnderstandingIssuesEntry
import fr.lantabex.pulsar.greencoach.ui.webview.openGreenCoachWebView
import fr.lantabex.pulsar.sdk.ui.mvi.MviActivity
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class UnderstandIssuesActivity : MviActivity() {

    private val binding by lazy(LazyThreadSafetyMode.NONE) { UnderstandingIssuesHubActivityBinding.inflate(layoutInflater) }

    private val viewModel by viewModel<UnderstandIssuesViewModel>()

    private fun initializeAdaptMyHomeMenu(menu: List<UnderstandingIssuesEntry>) {
        // A whole new adapter replaces the old one on each result, so the list shows exactly the
        // latest menu.
        binding.recyclerView.adapter = GenericRecyclerViewAdapter<ItemAdapter<*>>(menu.map {
            GreenMenuItemAdapter(it) { menuItem ->
                goToWebView(menuItem)
            }
        })
    }

    private fun goToWebView(menuItem: GreenMenuSourceData) {
        // A null title gives the web view an empty title and skips the resource lookup.
        openGreenCoachWebView(menuItem.url, menuItem.title?.let { getString(it) }.orEmpty())
        tagManager.tag(menuItem.label)
    }

    override fun onCreateComplete(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        initNavigationBar()
        // Only the hub result updates the list. Every other state leaves the list as it is.
        observeStates(viewModel) { state ->
            when (state) {
                is UnderstandingIssuesHubResult -> initializeAdaptMyHomeMenu(state.menu)
                else -> return@observeStates
            }
        }
        viewModel.start()
    }
}
