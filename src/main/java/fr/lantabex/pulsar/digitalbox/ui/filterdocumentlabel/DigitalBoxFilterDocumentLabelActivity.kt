/*
 * Shows a searchable list of document labels and returns the one the user picks to the calling
 * screen. onCreate sets up the layout, makes "cancelled" the default result, attaches the row
 * adapter, starts the first load and wires the search box. The view model gets the previously
 * chosen label id from the launch intent. Its states are observed in initContent and either drive
 * the loading bar or replace the list rows. Each change to the query reloads the labels, and
 * tapping a label row writes its code and text into the result and closes the screen.
 */
package fr.lantabex.pulsar.digitalbox.ui.filterdocumentlabel

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.SearchView
import fr.lantabex.pulsar.digitalbox.databinding.DigitalBoxFilterDocumentLabelActivityBinding
import fr.lantabex.pulsar.digitalbox.ui.filterdocumentlabel.adapters.DigitalBoxFilterDocumentLabelItemAdapter
import fr.lantabex.pulsar.digitalbox.ui.filterdocumentlabel.adapters.DigitalBoxFilterDocumentLabelRow
import fr.lantabex.pulsar.sdk.domain.model.IdType
import fr.lantabex.pulsar.sdk.ui.mvi.MviActivity
import fr.lantabex.pulsar.sdk.ui.mvi.State
import fr.lantabex.pulsar.sdk.utils.extension.android.hideKeyboard
import fr.lantabex.pulsar.ui.adapters.SearchNoResultItemAdapter
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import fr.lantabex.pulsar.ui.utils.addClearAction
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

internal class DigitalBoxFilterDocumentLabelActivity : MviActivity() {

    /**
     * No locking is needed because the binding is first read in onCreate, on the main thread.
     */
    private val binding: DigitalBoxFilterDocumentLabelActivityBinding by lazy(LazyThreadSafetyMode.NONE) {
        DigitalBoxFilterDocumentLabelActivityBinding.inflate(layoutInflater)
    }
    /**
     * The previous label id is passed to the view model's constructor through Koin parameters and
     * may be null. Resolution is lazy, so the intent is already set when onCreate first uses it.
     */
    private val viewModel: DigitalBoxFilterDocumentLabelViewModel by viewModel {
        parametersOf(getPreviousLabelId())
    }
    private val rowAdapter = GenericRecyclerViewAdapter<DigitalBoxFilterDocumentLabelRow>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Leaving without tapping a label, for example with back, returns this cancelled result.
        // Only the row callback replaces it.
        setResult(Activity.RESULT_CANCELED)
        initNavigationBar(showHome = true)

        binding.recyclerView.adapter = rowAdapter
        // This first load passes no search text and runs before the query listener is attached.
        viewModel.loadDocumentLabels()
        setupSearch()
    }

    override fun initContent(savedInstanceState: Bundle?) {
        // Only the Loading and ShowContent subtypes are handled; any other State is ignored.
        observeStates(viewModel) { state: State ->
            when (state) {
                is DigitalBoxFilterDocumentLabelState.Loading -> applyLoading(state)
                is DigitalBoxFilterDocumentLabelState.ShowContent -> applyRows(state.filterRows)
            }
        }
    }

    /**
     * Each row kind gets its own item adapter: an empty-search row or a selectable label row.
     */
    private fun createAdapter(item: DigitalBoxFilterDocumentLabelRow): ItemAdapter<*> = when (item) {
        is DigitalBoxFilterDocumentLabelRow.SearchNoResult -> SearchNoResultItemAdapter(item)
        is DigitalBoxFilterDocumentLabelRow.DocumentLabel -> {
            // The chosen type may be null. In that case both extras are stored as null.
            DigitalBoxFilterDocumentLabelItemAdapter(item) { type: IdType? ->
                intent.putExtra("INTENT_NEW_DOCUMENT_LABEL_ID", type?.code)
                intent.putExtra("INTENT_NEW_DOCUMENT_LABEL_TEXT", type?.label)
                setResult(
                    Activity.RESULT_OK,
                    intent
                )
                // finish comes after setResult so the OK result is the one delivered.
                finish()
            }
        }
    }

    /**
     * Returns null if the caller did not set this extra.
     */
    private fun getPreviousLabelId() = intent.getStringExtra("INTENT_PREVIOUS_DOCUMENT_FILTER_LABEL_ID")

    /**
     * Configure the search bar of the screen
     */
    private fun setupSearch() {
        binding.searchView.requestFocus()
        with(binding.searchView) {
            setOnQueryTextListener(object : SearchView.OnQueryTextListener {

                override fun onQueryTextSubmit(query: String?): Boolean {
                    this@DigitalBoxFilterDocumentLabelActivity.hideKeyboard()
                    return true
                }

                // Every keystroke reloads the list, and null text is sent as an empty string.
                override fun onQueryTextChange(newText: String?): Boolean {
                    // Filter the document label list when the user is typing
                    viewModel.loadDocumentLabels(searchLabel = newText ?: "")

                    // add clear action on the search view
                    binding.searchView.addClearAction()
                    return true
                }
            })
        }
    }

    private fun applyLoading(state: DigitalBoxFilterDocumentLabelState.Loading) {
        // The same string resource is shown either as an error or as a loading message, depending
        // on isError.
        if (state.isError) binding.loadingBar.showErrorRes(state.message)
        else binding.loadingBar.showLoadRes(state.message)
    }

    private fun applyRows(rows: List<DigitalBoxFilterDocumentLabelRow>) {
        // The list is shown and its rows replaced only in the callback that runs when the loading
        // bar hides.
        binding.loadingBar.hide {
            binding.recyclerView.visibility = View.VISIBLE
            rowAdapter.replaceAllItems(rows.map(::createAdapter))
        }
    }
}
