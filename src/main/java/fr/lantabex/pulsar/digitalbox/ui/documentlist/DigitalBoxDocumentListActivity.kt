/*
 * Shows a paginated list of digital box documents, driven by a view model whose states and effects
 * are observed in initContent. A Loading state drives either a full-content loader that hides the
 * list or an action loader that leaves it visible. A ShowContent state maps every row to an item
 * adapter and replaces the list contents. Tapping a document opens a display-or-download dialog. A
 * directory-chooser effect launches a create-document picker whose returned uri is passed to
 * saveFile, and a filter screen launched for result reloads the list on RESULT_OK.
 */
package fr.lantabex.pulsar.digitalbox.ui.documentlist

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import fr.lantabex.pulsar.comm.extension.android.makeToastFromRes
import fr.lantabex.pulsar.digitalbox.R
import fr.lantabex.pulsar.digitalbox.databinding.DigitalBoxDocumentListActivityBinding
import fr.lantabex.pulsar.digitalbox.ui.documentlist.adapters.DigitalBoxAdapter
import fr.lantabex.pulsar.digitalbox.ui.documentlist.adapters.DigitalBoxDocumentListRow
import fr.lantabex.pulsar.digitalbox.ui.documentlist.adapters.DigitalBoxFilterButtonAdapter
import fr.lantabex.pulsar.digitalbox.ui.filterdocumentlist.DigitalBoxFilterDocumentListActivity
import fr.lantabex.pulsar.sdk.ui.mvi.MviActivity
import fr.lantabex.pulsar.sdk.utils.extension.android.launchActivity
import fr.lantabex.pulsar.sdk.utils.extension.android.openFile
import fr.lantabex.pulsar.sdkcenet.ui.controller.navigation.launchCreateDocument
import fr.lantabex.pulsar.ui.adapters.EmptyListItemAdapter
import fr.lantabex.pulsar.ui.adapters.ErrorListItemAdapter
import fr.lantabex.pulsar.ui.adapters.PaginationLoaderItemAdapter
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import fr.lantabex.pulsar.ui.utils.DialogButtons
import fr.lantabex.pulsar.ui.utils.showChoicesResDialog
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.File

class DigitalBoxDocumentListActivity : MviActivity() {

    /**
     * Built on first access, which is setContentView in onCreate; NONE skips synchronisation
     * because the binding is only touched from the activity's own callbacks.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { DigitalBoxDocumentListActivityBinding.inflate(layoutInflater) }
    private val viewModel by viewModel<DigitalBoxDocumentListViewModel>()
    private val documentAdapter = GenericRecyclerViewAdapter<DigitalBoxDocumentListRow>()

    /**
     * Both launchers are registered as field initialisers because registerForActivityResult must
     * be called before the activity reaches STARTED.
     */
    private val filterLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        handleFilterResult(it)
    }

    private val fileChooserLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        handleFileChooserResult(it)
    }

    override fun onCreate(
        savedInstanceState: Bundle?
    ) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // The caller receives a cancelled result unless something later overrides it.
        setResult(Activity.RESULT_CANCELED)
        initNavigationBar(showHome = true)

        binding.recyclerView.adapter = documentAdapter
        // The recycler invokes this callback to request the next page from the view model.
        binding.recyclerView.onLoadNextPage = { viewModel.loadPage() }
        // handleFilterResult makes the same call, so it serves as the entry point for both the
        // first load and a reload after filtering.
        viewModel.onPageLoaded()

        tagManager.tag("digitalbox_application_Pageload_digitalbox_synthese_documents")
    }

    override fun initContent(
        savedInstanceState: Bundle?
    ) {
        // States and events other than those listed fall into the else branches and are ignored.
        observeStates(viewModel) { state ->
            when (state) {
                is DigitalBoxDocumentListState.Loading -> showLoadingState(state)
                is DigitalBoxDocumentListState.ShowContent -> showDocumentList(state.documentRows)
                else -> Unit
            }
        }
        observeEffects(viewModel) { effect ->
            when (effect) {
                is DigitalBoxDocumentListEvent.PaginationError -> showPaginationError()
                is DigitalBoxDocumentListEvent.OpenFileDirectoryChooser -> openFileChooser(effect.mimeType, effect.fileName)
                is DigitalBoxDocumentListEvent.OpenFile -> displayFile(effect.file, effect.mimeType)
                else -> Unit
            }
        }
    }

    private fun displayFile(
        file: File,
        mimeType: String
    ) = openFile(file, mimeType)

    private fun openFileChooser(mimeType: String, fileName: String) = launchCreateDocument(fileChooserLauncher, mimeType, fileName)

    private fun showPaginationError() {
        makeToastFromRes(R.string.digitalbox_pagination_error, Toast.LENGTH_LONG).show()
    }

    /**
     * Only RESULT_OK reloads, so backing out of the filter screen leaves the current list
     * untouched.
     */
    private fun handleFilterResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            viewModel.onPageLoaded()
        }
    }

    private fun handleFileChooserResult(result: ActivityResult) {
        onFileChosen(result.resultCode, result.data)
    }

    /**
     * Each row type gets its own item adapter and row order is kept. For example, rows
     * [FilterButton, Document, PaginationLoader] become three adapters in that order. Document
     * rows receive the dialog callback, and the filter button receives a launcher for the filter
     * screen.
     */
    private fun mapToAdapter(uiModel: DigitalBoxDocumentListRow): ItemAdapter<*> = when (uiModel) {
        is DigitalBoxDocumentListRow.EmptyList -> EmptyListItemAdapter(uiModel)
        is DigitalBoxDocumentListRow.Document -> DigitalBoxAdapter(uiModel, ::showDocumentDisplayChoice)
        is DigitalBoxDocumentListRow.Error -> ErrorListItemAdapter(uiModel)
        is DigitalBoxDocumentListRow.PaginationLoader -> PaginationLoaderItemAdapter(uiModel)
        is DigitalBoxDocumentListRow.FilterButton -> DigitalBoxFilterButtonAdapter(uiModel) {
            Intent(this, DigitalBoxFilterDocumentListActivity::class.java).also { intent ->
                launchActivity(intent, filterLauncher)
            }
        }
    }

    /**
     * If the picker is cancelled, nothing happens. If it returns OK but without a uri, a
     * save-error toast is shown instead of calling saveFile.
     */
    private fun onFileChosen(resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            val uri = data?.data
            if (uri != null) {
                viewModel.saveFile(uri)
            } else {
                makeToastFromRes(R.string.digitalbox_file_save_error, Toast.LENGTH_LONG).show()
            }
        }
    }

    private fun showActionLoading(state: DigitalBoxDocumentListState.Loading) {
        when {
            // isError is checked before isLoading, so a state with both flags set shows the error.
            state.isError -> binding.loadingBar.showError(state.message)
            state.isLoading -> binding.loadingBar.showMessageResource(state.message)
            else -> binding.loadingBar.dismiss()
        }
    }

    private fun showDocumentDisplayChoice(
        document: DocumentUiModel
    ) {
        // Each choice notifies the view model first and then calls hide() to close the dialog.
        showChoicesResDialog(
            this,
            title = R.string.digitalbox_document_choice_title,
            buttons = DialogButtons.Choices(
                topTitle = getString(R.string.digitalbox_document_display),
                topIcon = R.drawable.ic_document_display,
                topAction = {
                    viewModel.onDisplayDocumentClicked(document)
                    hide()
                },
                bottomTitle = getString(R.string.digitalbox_document_download),
                bottomIcon = R.drawable.ic_document_download,
                bottomAction = {
                    viewModel.onDownloadDocumentClicked(document)
                    hide()
                }
            )
        ).show()
    }

    private fun showDocumentList(documents: List<DigitalBoxDocumentListRow>) {
        // Swapping the items inside the hide callback means the list becomes visible only once the
        // loader is gone. Because replaceAllItems discards the previous items, each ShowContent
        // state must contain every row to display, including earlier pages.
        binding.contentLoadingBar.hide {
            binding.recyclerView.visibility = View.VISIBLE
            documentAdapter.replaceAllItems(documents.map(::mapToAdapter))
        }
    }

    private fun showLoadingState(
        state: DigitalBoxDocumentListState.Loading
    ) {
        // An action loader leaves the list visible. Any other loading state hides the list and
        // shows either the error or the loading message in the content loader.
        if (state.isActionLoader) {
            showActionLoading(state)
        } else {
            binding.recyclerView.visibility = View.GONE
            if (state.isError) {
                binding.contentLoadingBar.showErrorRes(state.message)
            } else {
                binding.contentLoadingBar.showLoadRes(state.message)
            }
        }
    }
}
