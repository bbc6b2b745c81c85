/*
 * Shows a document filter screen as a list of rows (title, date range, document type, label) and
 * sends each row's edits to the view model. Loading states drive the progress bar. ShowContent
 * states rebuild the list and enable or disable the validate button. Tapping the label row opens a
 * separate modal screen, and the label id and text it returns are passed back to the view model.
 * The screen's result starts as canceled and becomes OK only when validate is tapped, right after
 * the view model is told to search.
 */
package fr.lantabex.pulsar.digitalbox.ui.filterdocumentlist

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import com.appdynamics.eumagent.runtime.InstrumentationCallbacks
import fr.lantabex.pulsar.digitalbox.R
import fr.lantabex.pulsar.digitalbox.databinding.DigitalBoxFilterDocumentListActivityBinding
import fr.lantabex.pulsar.digitalbox.ui.filterdocumentlabel.DigitalBoxFilterDocumentLabelActivity
import fr.lantabex.pulsar.digitalbox.ui.filterdocumentlist.adapters.DigitalBoxDatePickerAdapter
import fr.lantabex.pulsar.digitalbox.ui.filterdocumentlist.adapters.DigitalBoxDocumentLabelAdapter
import fr.lantabex.pulsar.digitalbox.ui.filterdocumentlist.adapters.DigitalBoxDocumentTypePickerAdapter
import fr.lantabex.pulsar.digitalbox.ui.filterdocumentlist.adapters.DigitalBoxFilterDocumentListRow
import fr.lantabex.pulsar.sdk.domain.model.IdType
import fr.lantabex.pulsar.sdk.ui.mvi.MviActivity
import fr.lantabex.pulsar.sdk.utils.extension.android.startModalForResult
import fr.lantabex.pulsar.ui.adapters.SectionItemAdapter
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import fr.lantabex.pulsar.ui.utils.animateCardElevation
import kotlin.LazyThreadSafetyMode
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class DigitalBoxFilterDocumentListActivity : MviActivity() {

    override val menuResId: Int? = R.menu.digital_box_filter_document_list_menu

    /**
     * Inflated lazily without synchronization; it is first touched by setContentView in onCreate,
     * on the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        DigitalBoxFilterDocumentListActivityBinding.inflate(layoutInflater)
    }
    private val viewModel by viewModel<DigitalBoxFilterDocumentListViewModel>()
    private val recyclerAdapter = GenericRecyclerViewAdapter<DigitalBoxFilterDocumentListRow>()

    /**
     * Registered as a field initializer because AndroidX requires launchers to be registered
     * before the activity reaches STARTED; the label screen's result comes back here.
     */
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        handleActivityResult(it)
    }

    private fun handleActivityResult(result: ActivityResult) {
        val resultCode = result.resultCode
        when {
            // Any code other than RESULT_OK, such as the user backing out of the label screen,
            // leaves the current label filter unchanged.
            resultCode != RESULT_OK -> return
            else -> {
                handleLabelResult(result.data)
            }
        }
    }

    /**
     * The when has no else branch, so it must cover every row kind; a new row type needs a branch
     * here. Adapters are recreated on every ShowContent and call the view model through method
     * references.
     */
    private fun getAdapter(item: DigitalBoxFilterDocumentListRow): ItemAdapter<*> {
        return when (item) {
            is DigitalBoxFilterDocumentListRow.Title -> {
                SectionItemAdapter(item)
            }
            is DigitalBoxFilterDocumentListRow.DateFilter -> {
                DigitalBoxDatePickerAdapter(
                    model = item,
                    fragmentManager = supportFragmentManager,
                    onStartDateChanged = viewModel::onDateRangeStartChanged,
                    onEndDateChanged = viewModel::onEndDateChanged
                )
            }
            is DigitalBoxFilterDocumentListRow.TypeFilter -> {
                DigitalBoxDocumentTypePickerAdapter(
                    model = item,
                    callback = viewModel::onDocumentTypeSelected
                )
            }
            is DigitalBoxFilterDocumentListRow.LabelFilter -> {
                DigitalBoxDocumentLabelAdapter(
                    model = item,
                    onClick = viewModel::onDocumentLabelClicked,
                    onClearFilter = ::resetDocumentLabelFilter
                )
            }
        }
    }

    /**
     * Clearing sends null through the same entry point a picked label uses.
     */
    private fun resetDocumentLabelFilter() {
        viewModel.onDocumentLabelSelected(null)
    }

    /**
     * Both extras must be present: if either the id or the text is missing, nothing reaches the
     * view model and the previous label stays.
     */
    private fun handleLabelResult(intentResult: Intent?) {
        intentResult?.getStringExtra("INTENT_NEW_DOCUMENT_LABEL_ID")
            ?.let { id ->
                intentResult.getStringExtra("INTENT_NEW_DOCUMENT_LABEL_TEXT")
                    ?.let { text ->
                        viewModel.onDocumentLabelSelected(
                            IdType(id, text)
                        )
                    }
            }
    }

    private fun showFilter(rows: List<DigitalBoxFilterDocumentListRow>) {
        with(binding) {
            // The rows are swapped inside the hide callback, so the list is shown with its new
            // items once the progress bar has hidden.
            progressBar.hide {
                recyclerView.visibility = View.VISIBLE
                // The whole list is replaced on each state, not diffed row by row.
                recyclerAdapter.replaceAllItems(rows.map { getAdapter(it) })
            }
        }
    }

    private fun renderLoading(state: DigitalBoxFilterDocumentListState.Loading) {
        with(binding) {
            // The flag picks the error or loading display; either way the message is passed as a
            // resource.
            if (state.isError) {
                progressBar.showErrorRes(state.message)
            } else {
                progressBar.showLoadRes(state.message)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        // Canceled by default, so leaving by back or home reports no search to the caller.
        setResult(RESULT_CANCELED)

        initNavigationBar(showHome = true)

        with(binding) {
            recyclerView.adapter = recyclerAdapter
            cardView.animateCardElevation(recyclerView)
        }

        // The filter is requested here, and the states it produces are rendered by the observer
        // registered in onCreateComplete.
        viewModel.applyFilter()

        tagManager.tag(
            tagKey = "digitalbox_application_Pageload_digitalbox_recherche_documents"
        )
    }

    override fun onCreateComplete(savedInstanceState: Bundle?) {
        with(binding) {
            observeStates(viewModel) { state ->
                when (state) {
                    is DigitalBoxFilterDocumentListState.Loading -> {
                        renderLoading(state)
                    }
                    is DigitalBoxFilterDocumentListState.ShowContent -> {
                        showFilter(state.filterRows)
                        // Re-evaluated on every content state, so an invalid filter disables
                        // validation.
                        validateButton.isEnabled = state.isValidFilterEnabled
                    }

                }
            }
            observeEffects(viewModel) { effect ->
                when (effect) {
                    is DigitalBoxDocumentListEvent.GoToDocumentLabelFilter -> {
                        val intent = Intent(
                            this@DigitalBoxFilterDocumentListActivity,
                            DigitalBoxFilterDocumentLabelActivity::class.java
                        )
                        // Sends the label id from the effect under this key; the id may be null
                        // when no label is set.
                        intent.putExtra(
                            "INTENT_PREVIOUS_DOCUMENT_FILTER_LABEL_ID",
                            effect.labelId
                        )
                        // Launched through resultLauncher, so the outcome returns through
                        // handleActivityResult.
                        this@DigitalBoxFilterDocumentListActivity.startModalForResult(
                            intent,
                            resultLauncher,
                            Intent.FLAG_ACTIVITY_CLEAR_TOP,
                            null
                        )
                    }
                }
            }
            InstrumentationCallbacks.setOnClickListenerCalled(validateButton) {
                // The search is triggered before the result is set to OK and the screen finishes.
                viewModel.onSearchClicked()
                setResult(RESULT_OK)
                finish()
            }
            InstrumentationCallbacks.setOnClickListenerCalled(resetButton) {
                // Reset changes only the filter; it does not set a result or close the screen.
                viewModel.onFilterReset()
            }
        }
    }
}
