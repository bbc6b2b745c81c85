/*
 * Shows a menu of titles and cards from the view model's entry list, and routes each card tap to a
 * web view or a PDF viewer before sending an analytics tag. initContent registers the state
 * observer and then starts the load. The result state rebuilds the RecyclerView adapter.
 */
package fr.lantabex.pulsar.greencoach.ui.orientmysavings

import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import android.os.Bundle
import fr.lantabex.pulsar.greencoach.adapters.ActionType
import fr.lantabex.pulsar.greencoach.adapters.GreenMenuItemAdapter
import fr.lantabex.pulsar.greencoach.adapters.GreenMenuSourceData
import fr.lantabex.pulsar.greencoach.adapters.GreenTitleAdapter
import fr.lantabex.pulsar.greencoach.databinding.OrientMySavingsActivityBinding
import fr.lantabex.pulsar.greencoach.ui.orientmysavings.adapters.OrientMySavingsEntry
import fr.lantabex.pulsar.greencoach.ui.webview.openGreenCoachWebView
import fr.lantabex.pulsar.sdk.ui.mvi.MviActivity
import fr.lantabex.pulsar.sdk.utils.extension.android.openPdf
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel

class OrientMySavingsActivity : MviActivity() {
    private val viewModel: OrientMySavingsViewModel by viewModel()
    /**
     * Inflated on first access in initContent; thread-unsafe laziness is enough because only
     * UI-thread code touches it.
     */
    private val binding: OrientMySavingsActivityBinding by lazy(LazyThreadSafetyMode.NONE) {
        OrientMySavingsActivityBinding.inflate(layoutInflater)
    }

    /**
     * Maps each entry to a title row or a clickable card row, keeping the view model's order, and
     * replaces the whole adapter on each result.
     */
    private fun initializeAdaptMyHomeMenu(entries: List<OrientMySavingsEntry>) {
        val categorisedEntries = entries.map { entry ->
            when (entry) {
                is OrientMySavingsEntry.Title -> GreenTitleAdapter(entry)
                is OrientMySavingsEntry.Card -> GreenMenuItemAdapter(entry) { handleClick(it) }
            }
        }

        binding.recyclerView.adapter = GenericRecyclerViewAdapter<ItemAdapter<*>>(categorisedEntries)
    }

    /**
     * Action types other than OPENWEBVIEW and OPENPDF are ignored, so the tap opens nothing and
     * sends no tag.
     */
    private fun handleClick(entry: GreenMenuSourceData) {
        if (entry.type == ActionType.OPENWEBVIEW) {
            openWebViewSource(entry)
            return
        }

        if (entry.type == ActionType.OPENPDF) {
            openPdfSource(entry)
            return
        }
    }

    /**
     * A PDF card whose URL fails isPdfUrl is shown in the web view instead.
     */
    private fun openPdfSource(entry: GreenMenuSourceData) {
        if (isPdfUrl(entry.url)) {
            openPdf(entry.url)
            tagManager.tag(entry.label)
        } else {
            // The web view path already sends the tag
            openWebViewSource(entry)
        }
    }

    private fun openWebViewSource(entry: GreenMenuSourceData) {
        // A null title resource gives the web view an empty title.
        openGreenCoachWebView(this, entry.url, entry.title?.let { getString(it) } ?: "")
        tagManager.tag(entry.label)
    }

    private fun isPdfUrl(url: String): Boolean {
        return url.contains("pdf")
    }

    public override fun initContent(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        showLoader(isVisible = true)

        // The observer is attached before loadEntries runs, so the state set by the load reaches
        // the menu builder.
        observeStates(viewModel) { state ->
            when (state) {
                is OrientMySavingsResult -> initializeAdaptMyHomeMenu(state.entries)
            }
        }

        viewModel.loadEntries()
    }

    companion object
}
