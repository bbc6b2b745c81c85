/*
 * Shows a paginated, searchable list of payees and lets the user start creating one by hand, by
 * camera scan, or by reading an IBAN from an image or PDF file. The presenter makes the decisions:
 * the activity forwards clicks, search text and page requests to it, and the presenter calls the
 * View methods here to show rows and loaders, open dialogs and launch screens. Each launched
 * screen reports back through an activity result launcher. A successful create or update stores
 * the returned reference, reloads payees and resets pagination, so a later page can scroll to that
 * payee.
 */
package fr.lantabex.pulsar.transfer.ui.common.payeelist

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.SearchView
import androidx.core.os.bundleOf
import fr.lantabex.pulsar.comm.extension.android.makeToastFromRes
import fr.lantabex.pulsar.comm.extension.android.makeToastFromRes
import fr.lantabex.pulsar.sdk.platform.OcrTextRecognizer
import fr.lantabex.pulsar.sdk.ui.MvpActivity
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationParameters
import fr.lantabex.pulsar.sdk.ui.pagination.PaginationRow
import fr.lantabex.pulsar.transfer.R
import fr.lantabex.pulsar.transfer.databinding.TransferPayeeListBinding
import fr.lantabex.pulsar.transfer.databinding.TransferPayeeNewChoiceModalDialogBinding
import fr.lantabex.pulsar.transfer.ui.common.payeelist.adapters.PayeeListItemAdapter
import fr.lantabex.pulsar.transfer.ui.common.payeelist.adapters.TransferPayeeListRow
import fr.lantabex.pulsar.transfer.ui.controller.NavigationHelper
import fr.lantabex.pulsar.transfer.ui.controller.TransferIntentHelper
import fr.lantabex.pulsar.transfer.ui.formatter.IbanOcrDetector
import fr.lantabex.pulsar.transfer.ui.payee.PayeeUIModel
import fr.lantabex.pulsar.transfer.ui.utils.loadBitmapFromUri
import fr.lantabex.pulsar.ui.adapters.EmptyListItemAdapter
import fr.lantabex.pulsar.ui.adapters.PaginationLoaderItemAdapter
import fr.lantabex.pulsar.ui.adapters.SearchNoResultItemAdapter
import fr.lantabex.pulsar.ui.recyclerview.SmoothLayoutManager
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import fr.lantabex.pulsar.ui.utils.animateCardElevation
import fr.lantabex.pulsar.ui.utils.loadPdfBitmap
import fr.lantabex.pulsar.ui.utils.showBasicDialog
import kotlin.LazyThreadSafetyMode
import org.koin.android.ext.android.inject

abstract class TransferPayeeListBaseActivity :
    MvpActivity<TransferPayeeListBaseContract.View, TransferPayeeListBaseContract.Presenter>(),
    TransferPayeeListBaseContract.View {

    /**
     * Holds the reference returned by the last successful create or update. It is compared against
     * row IBANs as pages arrive and stays set until a page containing it is shown.
     */
    private var pendingScrollReference: String? = null

    /**
     * Inflated on first access. NONE mode skips locking, so this must be first read on a single
     * thread; initContent2 reads it first, to set the content view.
     */
    protected val binding: TransferPayeeListBinding by lazy(LazyThreadSafetyMode.NONE) {
        TransferPayeeListBinding.inflate(layoutInflater)
    }

    /**
     * One adapter holds every kind of row: payees, the loader, the empty list and no search result
     * rows, each wrapped by createAdapter.
     */
    private val adapter = GenericRecyclerViewAdapter<Any>()

    // Navigation Callbacks and Logic
    private val refreshLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { handleUpdateResult(it.resultCode, it.data) }

    /**
     * Onboarding results go through the same update handling as payee edits.
     */
    private val onboardingLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { handleUpdateResult(it.resultCode, it.data) }

    /**
     * After a successful OCR screen, the new payee screen opens with the subclass key. A cancelled
     * result does nothing.
     */
    private val ocrLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            navigateTo(getNewPayeeNavigationKey())
        }
    }

    /**
     * Receives the document picker result. A non-OK result or a missing URI is ignored; otherwise
     * the file is routed by MIME type in getIbanFromFile.
     */
    private val getIbanFromImageLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        val intent = result.data
        if (result.resultCode == RESULT_OK && intent != null) {
            val imageUri = intent.data
            if (imageUri != null) {
                getIbanFromFile(imageUri)
            }
        }
    }

    /**
     * Used by navigateTo. newPayeeLauncher, used by navigateToPayeeInfo, shares the same result
     * handler.
     */
    private val resultNewPayeeLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { handleResultNewPayee(it.resultCode, it.data) }

    private val newPayeeLauncher = registerForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) { handleResultNewPayee(it.resultCode, it.data) }

    // Class property injected with Koin
    private val ocrTextRecognizer: OcrTextRecognizer by inject()

    private fun requestDocumentPicker() {
        presenter.onDocumentPickerRequested()
    }

    private fun clickOnPayeeItem(payeeUiModel: PayeeUIModel) = presenter.onPayeeClicked(payeeUiModel)

    /**
     * getIbanFromFile starts the detector before this runs. The callback does not read the
     * recognition output; it only asks the presenter to navigate.
     */
    private fun startIbanOcrScan(bitmap: Bitmap) {
        ocrTextRecognizer.recognizeBitmap(bitmap) {
            presenter.onNavigationRequested()
        }
    }

    /**
     * Posting queues the scroll behind earlier posts on the same view, such as the adapter update
     * in showPaginationItems, so the target row exists when the scroll runs.
     */
    private fun scrollToPosition(itemPosition: Int) {
        binding.transferPayeeList.post { binding.transferPayeeList.smoothScrollToPosition(itemPosition) }
    }

    private fun createIbanOCRRecognition() {
        // The detector reports each detection state change straight to the presenter through a
        // method reference.
        val detector = IbanOcrDetector(presenter::onIbanDetectionStateChanged)

        // Just tell the library to start using this logic
        ocrTextRecognizer.startRecognition(detector)
    }

    /**
     * Any non-OK result leaves the list as it is. The reference is stored before the reload so
     * that pages from the reload can scroll to it. Null data yields a null reference, which means
     * no scroll.
     */
    private fun handleUpdateResult(resultCode: Int, data: Intent?) {
        if (resultCode == RESULT_OK) {
            pendingScrollReference = data?.getStringExtra("TRANSFER_INTENT_PAYEE_UPDATE_ACTION_REF")
            presenter.reloadPayees()
            binding.transferPayeeList.resetPagination()
        }
    }

    /**
     * Same flow as handleUpdateResult, but it reads the reference from the new payee extra.
     */
    private fun handleResultNewPayee(resultCode: Int, data: Intent?) {
        if (resultCode == RESULT_OK) {
            pendingScrollReference = data?.getStringExtra("TRANSFER_INTENT_PAYEE_NEW_ACTION_REF")
            presenter.reloadPayees()
            binding.transferPayeeList.resetPagination()
        }
    }

    private fun getIbanFromFile(it: Uri) {
        // If the resolver reports no MIME type, the method returns before recognition starts.
        val fileType = contentResolver.getType(it) ?: return
        createIbanOCRRecognition()
        when {
            // Matching is by substring: "image/png" takes the first branch and "application/pdf"
            // the second. Anything else shows a toast.
            fileType.contains("image") -> getIbanFromImage(it)
            fileType.contains("pdf") -> getIbanFromPdf(it)
            else -> makeToastFromRes(R.string.transfer_payee_unsupported_file_type)
        }
    }

    private fun getIbanFromImage(path: Uri) {
        val config = this
        // If no bitmap can be loaded, nothing is scanned and nothing is shown.
        loadBitmapFromUri(path, config)?.let { bitmap -> startIbanOcrScan(bitmap) }
    }

    private fun getIbanFromPdf(pdfFile: Uri) {
        val context = this
        // Scanning follows the image path once the PDF is rendered to a bitmap. A null bitmap is
        // skipped.
        loadPdfBitmap(pdfFile, context)?.let { bitmap -> startIbanOcrScan(bitmap) }
    }

    /*
     * Scrolls to the payee returned by the last creation or update, or to the top if it is not in this page
     */
    private fun scrollToPayeeIfNeeded(
        pageChunk: List<ItemAdapter<*>>
    ) {
        val reference = pendingScrollReference
        if (reference != null) {
            // Only payee rows carry an IBAN. Loader and empty rows give null and never match. The
            // index is a position within this chunk.
            val index = pageChunk.indexOfFirst { (it.model as? TransferPayeeListRow.WrapperUIModel)?.payeeUiModel?.iban == reference }
            // The reference is cleared only when it is found, so later pages keep searching for
            // it.
            if (index >= 0) {
                pendingScrollReference = null
            }
            // Example: a match at row 3 scrolls to 3. With no match the list scrolls to 0 and the
            // reference is kept.
            scrollToPosition(if (index != -1) index else 0)
        }
    }

    override fun initContent2(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        tagManager.tag("virements_application_Pageload_listebeneficiaires", *arrayOf())
        initNavigationBar(true)
        // The intent decides whether the add payee entry is shown; the presenter then calls
        // showPayeeCreationEntry or hidePayeeCreationEntry.
        presenter.onAddPayeeShown(TransferIntentHelper.isAddPayeeDisplayed(intent))
        binding.newPayeeContainer.animateCardElevation(binding.transferPayeeList)
        binding.actionButton.setOnClickListener {
            presenter.onScanIbanClicked()
        }

        binding.transferPayeeList.adapter = adapter
        // The list calls this when more rows are needed, and the presenter answers through
        // showPaginationItems or appendLoaderRow.
        binding.transferPayeeList.onLoadNextPage = { presenter.loadNextPage() }
        binding.transferPayeeList.layoutManager = SmoothLayoutManager(this)
        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Returning false leaves submit to the SearchView's default handling.
            override fun onQueryTextSubmit(query: String?): Boolean = false
            // Every change is sent to the presenter, including an empty or null query. Returning
            // true marks the change as handled.
            override fun onQueryTextChange(newText: String?): Boolean {
                presenter.onSearchQueryChanged(newText)
                return true
            }
        })
    }

    override fun openOnboarding() {
        NavigationHelper.openOnBoardingForResult(this, onboardingLauncher)
    }

    override fun showSearchView() {
        binding.searchView.visibility = View.VISIBLE
    }

    override fun openDocumentPicker() {
        // The picked file comes back through getIbanFromImageLauncher, which handles both images
        // and PDFs.
        NavigationHelper.openDocumentPicker(launcher = getIbanFromImageLauncher)
    }

    /**
     * The model holds string resource IDs, which are resolved here.
     */
    override fun showTransferList(transferPayeeList: TransferPayeeListModel) {
        with(binding) {
            toolbar.title = getString(transferPayeeList.toolbarTitle)
            searchView.queryHint = getString(transferPayeeList.searchHint)
            actionButton.text = getString(transferPayeeList.buttonTitle)
        }
    }

    override fun hidePayeeCreationEntry() {
        binding.newPayeeContainer.visibility = View.GONE
    }

    /**
     * Appends a loader after the current rows. It is posted so that it lands after any adapter
     * update already queued.
     */
    override fun appendLoaderRow() {
        binding.transferPayeeList.post {
            adapter.addItems(listOf(createAdapter(TransferPayeeListRow.Loader)))
        }
    }

    override fun openFilePicker() {
        requestDocumentPicker()
    }

    /**
     * Each call inflates a new dialog. Every option dismisses the dialog before telling the
     * presenter. The details option is always visible; the scan and file buttons follow the flags,
     * and bottomSheetTitle is a string resource.
     */
    override fun showIbanScanOptions(
        displayScanIban: Boolean,
        displayScanIbanDocument: Boolean,
        bottomSheetTitle: Int
    ) {
        val bindingNewChoice = TransferPayeeNewChoiceModalDialogBinding.inflate(layoutInflater)
        val dialog = showBasicDialog(bindingNewChoice.root)

        with(bindingNewChoice) {
            fourthOptionText.text = getString(bottomSheetTitle)

            secondOptionText.setOnClickListener {
                dialog.dismiss()
                presenter.onPayeeDetailsRequested()
            }
            buttonNewPayeeScan.setOnClickListener {
                dialog.dismiss()
                presenter.onNewPayeeScanClicked()
            }
            buttonNewPayeeScan.visibility = if (displayScanIban) View.VISIBLE else View.GONE
            buttonNewPayeeFile.setOnClickListener {
                dialog.dismiss()
                presenter.onChooseFileClicked()
            }
            buttonNewPayeeFile.visibility = if (displayScanIbanDocument) View.VISIBLE else View.GONE
        }

        dialog.show()
    }

    /**
     * The list stays hidden while the full-screen loader shows; showPaginationItems makes it
     * visible again.
     */
    override fun showLoadingMessage(loaderMessage: Int) {
        binding.transferPayeeList.visibility = View.GONE
        binding.transferLoader.showLoadRes(loaderMessage)
    }

    override fun displayPaginationError(throwable: Throwable?) {
        // The throwable is not read; the same toast appears for any error.
        makeToastFromRes(R.string.transfer_payee_list_loading_error, 1)
    }

    override fun navigateTo(navigationKey: NavigationKey) {
        NavigationHelper.navigateToPayeePreFilledIban(this, resultNewPayeeLauncher, navigationKey)
    }

    /**
     * Unlike appendLoaderRow, this is not posted: all rows are replaced with one loader at once.
     */
    override fun showSearchLoading() {
        adapter.replaceAllItems(listOf(createAdapter(TransferPayeeListRow.Loader)))
    }

    override fun showEmptyState() {
        // Do nothing
    }

    override fun showPayeeCreationEntry() {
        binding.newPayeeContainer.visibility = View.VISIBLE
    }

    override fun navigateToPayeeWithReference(reference: String, navigationKey: NavigationKey) {
        // The payee reference travels under "PAYEE_REFERENCE". The result returns through
        // refreshLauncher to handleUpdateResult.
        pulsarConfiguration.navigateToForResult(
            activity = this,
            key = navigationKey,
            launcher = refreshLauncher,
            navigationParameters = NavigationParameters(bundle = bundleOf("PAYEE_REFERENCE" to reference))
        )
    }

    override fun navigateToPayeeInfo(navigationKey: NavigationKey) {
        NavigationHelper.navigateWithKey(this, newPayeeLauncher, navigationKey)
    }

    override fun openPayeeOcr() {
        NavigationHelper.openPayeeNewOcr(this, ocrLauncher)
    }

    override fun showPaginationItems(
        items: List<Any>,
        shouldHideGlobalLoader: Boolean
    ) {
        fun displayRecyclerView() {
            binding.transferPayeeList.visibility = View.VISIBLE
        }
        // When the global loader must be hidden, the list is shown only in the loader's completion
        // callback, so the two never appear together.
        if (shouldHideGlobalLoader) {
            binding.transferLoader.hide(::displayRecyclerView)
        } else {
            displayRecyclerView()
        }
        // Any item that is not a TransferPayeeListRow throws a ClassCastException here.
        val pageChunk = items.map { createAdapter(it as TransferPayeeListRow) }
        // Both the update and the scroll are posted, so the scroll runs after these rows are in
        // the adapter.
        binding.transferPayeeList.post { adapter.updateItems(pageChunk) }
        scrollToPayeeIfNeeded(
            pageChunk = pageChunk
        )
    }

    override fun hideSearchView() {
        binding.searchView.visibility = View.GONE
    }

    /**
     * The when expression must cover every row type, because it has no else branch. Payee rows get
     * a click handler that forwards the payee to the presenter.
     */
    fun createAdapter(payeeItems: TransferPayeeListRow): ItemAdapter<*> = when (payeeItems) {
        is TransferPayeeListRow.Loader -> PaginationLoaderItemAdapter(payeeItems)
        is TransferPayeeListRow.EmptyList -> EmptyListItemAdapter(payeeItems)
        is TransferPayeeListRow.WrapperUIModel -> PayeeListItemAdapter(payeeItems) { clickOnPayeeItem(it) }
        is TransferPayeeListRow.EmptySearchList -> SearchNoResultItemAdapter(payeeItems)
    }

    /**
     * Used by the OCR launcher to open the new payee screen after a successful scan.
     */
    abstract fun getNewPayeeNavigationKey(): NavigationKey

}
