/*
 * Lets the user collect documents from a file picker or the camera, lists them, reports rejected
 * picks and moves on to an error screen or a process-result screen. A tap opens a choice dialog
 * that only notifies the viewModel. Its effects then launch the picker or the camera. Each
 * returned URI or bitmap is copied into the upload cache directory through the viewModel, handed
 * back with addFromFileExplorer or addFromCamera, and later rendered from the Documents state.
 * Shared mutable state is imageUri, which is set before the camera launches and read when it
 * returns, and retryCount, which is bumped when the result screen asks for a retry.
 */
package fr.lantabex.pulsar.docupload.ui.documentselection

import android.Manifest
import android.app.Activity
import android.content.ClipData
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResultListener
import fr.lantabex.pulsar.docupload.R
import fr.lantabex.pulsar.docupload.configuration.openPreVisualization
import fr.lantabex.pulsar.docupload.configuration.replaceFragmentWithAnimation
import fr.lantabex.pulsar.docupload.databinding.DocSelectionDocumentFragmentBinding
import fr.lantabex.pulsar.docupload.ui.DocUploadDataInternal
import fr.lantabex.pulsar.docupload.ui.ImageDocument
import fr.lantabex.pulsar.docupload.ui.ImageDocumentType
import fr.lantabex.pulsar.docupload.ui.error.DocumentErrorFragment
import fr.lantabex.pulsar.docupload.ui.processresult.ProcessResultFragment
import fr.lantabex.pulsar.docupload.utils.DocUploadFileHelper
import fr.lantabex.pulsar.docupload.utils.DocUploadImageHelper
import fr.lantabex.pulsar.sdk.ui.MessageOptions
import fr.lantabex.pulsar.sdk.ui.controller.PackageHelper
import fr.lantabex.pulsar.sdk.ui.mvi.MviFragment
import fr.lantabex.pulsar.sdk.ui.utils.delegate.createViewBindingDelegate
import fr.lantabex.pulsar.sdk.utils.extension.android.getFileUri
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orZero
import fr.lantabex.pulsar.sdk.utils.navigation.FragmentNavigator
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.ui.recyclerview.addDivider
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter
import fr.lantabex.pulsar.ui.utils.DialogButtons
import fr.lantabex.pulsar.ui.utils.animateCardElevation
import fr.lantabex.pulsar.ui.utils.setDebouncedClickListener
import fr.lantabex.pulsar.ui.utils.showChoicesResDialog
import fr.lantabex.pulsar.ui.utils.showMajorMinorTextDialog
import fr.lantabex.pulsar.ui.utils.showSingleTextDialog
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import timber.log.Timber
import java.io.File

/**
 * @property data data needed to process upload
 * @property viewModel handle business logic and MVI state of the document selection
 * @property fileHelper provides file related utility methods
 * @property imageHelper provides image related utility methods
 * @property binding use as view object binding
 * @property navigator navigator to communicate with the step
 * @property menuRes provide the menu resource to be shown in the toolbar
 * @property adapter adapter for the linked rec view
 * @property imageUri uri of the picture taken with the camera, read back once the camera returns
 *
 * @property pickFileLauncher used to handle results from document pick request
 * @property cameraLauncher used to handle results from camera pick request
 * @property preVisualizeLauncher used to handle results from pre-visualization of images
 * @property retryCount number of upload attempts, passed on to the process result screen
 */
internal class DocumentSelectionFragment : MviFragment() {

    /**
     * Stores the data under the "DATA" key, which is the same key the lazy data property reads
     * back, so the two must change together.
     */
    companion object {
        fun newInstance(data: DocUploadDataInternal): DocumentSelectionFragment {
            return DocumentSelectionFragment().apply {
                arguments = bundleOf("DATA" to data)
            }
        }
    }

    /**
     * Starts at 1 and grows by one for each retry reported through the fragment result listener,
     * so the first transmission is sent as attempt 1 and the one after a single retry as attempt
     * 2.
     */
    private var retryCount: Int = 1

    /**
     * The launchers are registered as property initializers, so registration happens during
     * construction, before the fragment is created, as the Activity Result API requires;
     * registering later, for example inside a click handler, would throw.
     */
    private val pickFileLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { onFilePickResult(it) }

    private val cameraLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { onCameraResult(it) }

    private val preVisualizeLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) { onPreVisualizeResult(it) }

    /**
     * The typed getParcelable overload is used from API 33; older releases use the deprecated
     * untyped get with a safe cast. A missing bundle, a missing key or a value of the wrong type
     * all end in error(), which throws on first access rather than returning null.
     */
    @Suppress("DEPRECATION")
    private val data: DocUploadDataInternal by lazy {
        val arguments = arguments
        val value: DocUploadDataInternal? = if (arguments != null) {
            if (Build.VERSION.SDK_INT >= 33) {
                arguments.getParcelable("DATA", DocUploadDataInternal::class.java)
            } else {
                arguments.get("DATA") as? DocUploadDataInternal
            }
        } else {
            null
        }
        value ?: error("Missing intent parameter for key: DATA")
    }
    /**
     * Koin receives data as a creation parameter, so the first access to viewModel also forces the
     * arguments to be read and validated.
     */
    private val viewModel: DocumentSelectionViewModel by viewModel { parametersOf(data) }
    private val fileHelper: DocUploadFileHelper by inject()
    private val imageHelper: DocUploadImageHelper by inject()
    private val binding: DocSelectionDocumentFragmentBinding
            by createViewBindingDelegate(DocSelectionDocumentFragmentBinding::bind)
    private val adapter: GenericRecyclerViewAdapter<Row> = GenericRecyclerViewAdapter()
    private val menuRes: Int = R.menu.a
    private lateinit var navigator: FragmentNavigator
    /**
     * Must be assigned before cameraLauncher is launched, because readCapturedImage and
     * handleCapturedBitmap both read it when the camera returns.
     */
    private lateinit var imageUri: Uri

    override val menuResId: Int get() = menuRes

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host context must implement FragmentNavigator, otherwise attaching throws; every
        // later navigation goes through this reference.
        navigator = context as? FragmentNavigator ?: error("This fragment should be pushed from a \"FragmentNavigation\" object")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.c, container, false)
    }

    @Suppress("LongMethod", "ComplexMethod")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initNavigationBar(binding.m)

        initView()
        // The retry flag defaults to false, so a result without it leaves the count and the
        // viewModel data untouched; only an explicit true increments retryCount and resets the
        // data.
        setFragmentResultListener("DOC_UPLOAD_PROCESS_RESULT") { _, bundle ->
            if (bundle.getBoolean("DOC_UPLOAD_PROCESS_RESULT_RETRY", false)) {
                retryCount++
                viewModel.resetData()
            }
        }

        // Documents and DisplayError first call dismiss on binding.e and render inside its
        // callback; Load calls showMessageResource instead.
        observeStates(viewModel) { state ->
            when (state) {
                is DocumentSelectionState.Documents -> {
                    binding.e.dismiss { showDocuments(state.documents, state.hasDocuments) }
                }
                is DocumentSelectionState.DisplayError -> {
                    binding.e.dismiss { displayErrors(state.documentSizeErrors, state.documentResolutionErrors) }
                }
                DocumentSelectionState.Load -> binding.e.showMessageResource()
            }
        }
        observeEffects(viewModel) { effect ->
            when (effect) {
                DocumentSelectionEffect.PickCamera -> pickFromCamera()
                is DocumentSelectionEffect.PickDocument -> launchFilePicker(effect.intentType, effect.mimeTypes.toTypedArray())
                is DocumentSelectionEffect.PreVisualizeDocument -> requireActivity().openPreVisualization(
                    documents = effect.documents,
                    currentItemIndex = effect.documents.indexOf(effect.selectedDocument),
                    resultLauncher = preVisualizeLauncher,
                )
                is DocumentSelectionEffect.DisplayErrorSize -> navigator.replaceFragmentWithAnimation(
                    fragment = DocumentErrorFragment.newInstance(data),
                    addBackStack = false,
                )
                is DocumentSelectionEffect.TransmitDocument -> navigator.replaceFragmentWithAnimation(
                    fragment = ProcessResultFragment.newInstance(
                        data = effect.data,
                        selectedDocuments = effect.documents,
                        attempt = retryCount,
                    ),
                    addBackStack = true,
                )
            }
        }
        viewModel.trackPageLoad()
    }

    /**
     * Every error uses the same title and illustration; only the message varies. The first
     * MessageOptions argument is passed as null.
     */
    private fun showError(message: StringFactory) {
        showGenericMessage(
            MessageOptions(
                null,
                title = fromResources(R.string.i),
                message = message,
                illustration = R.drawable.e,
            ),
        )
    }

    /**
     * The only button first tells the viewModel the error was acknowledged and then closes the
     * dialog.
     */
    private fun displayErrors(
        documentSizeErrors: List<DocumentPick>,
        documentResolutionErrors: List<DocumentPick>,
    ) {
        val (title: String, message: String?) = buildErrorMessage(documentSizeErrors, documentResolutionErrors)
        showSingleTextDialog(
            context = requireContext(),
            title = title,
            message = message,
            buttons = DialogButtons.Single(
                title = getString(R.string.f),
                action = {
                    viewModel.dismissDialogError()
                    dismiss()
                },
            ),
            isCancelable = true,
        ).show()
    }

    /**
     * Returns a (title, message) pair. With exactly one failing pick, the title carries the whole
     * explanation and the message is null. Any other count lists each pick by name with its
     * reason, size failures first, separated by blank lines. For example, a.pdf failing size and
     * b.jpg failing resolution give "a.pdf :\n<size text>\n\nb.jpg :\n<resolution text>". Zero
     * failures give an empty body.
     */
    private fun buildErrorMessage(
        documentSizeErrors: List<DocumentPick>,
        documentResolutionErrors: List<DocumentPick>,
    ) = if (documentSizeErrors.size + documentResolutionErrors.size == 1) {
        // User selected a single document with a failed conditions check, so we simplify the message
        val msg: String = if (documentSizeErrors.isNotEmpty()) {
            getString(R.string.n)
        } else {
            getString(R.string.o)
        }
        msg to null
    } else {
        // User selected multiple documents, at least one failed the conditions check, so we list.
        val builder = StringBuilder()
        documentSizeErrors.forEach { pick ->
            if (builder.isNotEmpty()) {
                builder.append("\n\n")
            }
            builder.append("${pick.name} :" + "\n${getString(R.string.n)}")
        }
        documentResolutionErrors.forEach { pick ->
            if (builder.isNotEmpty()) {
                builder.append("\n\n")
            }
            builder.append("${pick.name} :" + "\n${getString(R.string.o)}")
        }
        getString(R.string.p) to builder.toString()
    }

    /**
     * A cancelled or failed pick is ignored. Otherwise both the single URI and the clip data are
     * forwarded, with the cache directory as the destination.
     */
    private fun onFilePickResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            handlePickResult(
                uri = result.data?.data,
                clipData = result.data?.clipData,
                storageDir = fileHelper.getCacheDocUploadDir(requireContext()),
            )
        }
    }

    /**
     * Returns null when the resolver cannot open the URI or when the viewModel fails to save the
     * stream. An unknown MIME type becomes an empty string before mapping. name is the saved
     * file's name, while oldName keeps the original display name. The directory falls back to
     * storageDir when the saved file has no parent.
     */
    private fun savePickedDocument(uri: Uri, storageDir: File): DocumentPick? {
        val context = requireActivity()
        val mimeType = context.contentResolver.getType(uri) ?: ""
        return context.contentResolver.openInputStream(uri)?.let { inputStream ->
            val type = ImageDocumentType.fromMimeType(mimeType)
            val name = fileHelper.getFileName(context, uri)
            val file = viewModel.saveStream(input = inputStream, fileName = name, type = type, storageDir = storageDir)
            file?.let {
                DocumentPick(
                    type = type,
                    directory = it.parent ?: storageDir.absolutePath,
                    name = it.name,
                    oldName = name,
                )
            }
        }
    }

    /**
     * notifyChange is sent for the camera output URI before decoding it. Any exception during
     * notify or load is logged and turned into null, which makes the caller show an error.
     */
    private fun readCapturedImage(): Bitmap? = requireActivity().contentResolver.let { contentResolver ->
        return try {
            contentResolver.notifyChange(imageUri, null)
            imageHelper.loadBitmap(contentResolver, imageUri)
        } catch (exception: Exception) {
            Timber.e(exception, "Failed to grab camera image")
            null
        }
    }

    /**
     * The detail text is hidden when null or empty. The information block is shown only when both
     * its title and description are non-empty. Both click listeners are debounced, so rapid taps
     * do not trigger repeated transmissions or dialogs.
     */
    private fun initView() {
        binding.d.animateCardElevation(binding.g)
        binding.l.text = data.documentTitle
        binding.j.visibility =
            if (data.documentDetails.isNullOrEmpty()) View.GONE
            else View.VISIBLE
        binding.j.text = data.documentDetails
        binding.i.text = getString(R.string.m)
        binding.c.visibility =
            if (data.informationTitle.isNullOrEmpty() || data.informationDescription.isNullOrEmpty()) View.GONE
            else View.VISIBLE
        binding.c.setTitle(data.informationTitle)
        binding.c.setText(data.informationDescription)
        binding.k.adapter = adapter
        binding.k.addDivider()
        binding.f.setDebouncedClickListener {
            viewModel.transmitDocument()
        }
        binding.h.setDebouncedClickListener { showTransmitDialog() }
    }

    /**
     * Camera captures are always saved as JPEG. The original capture at imageUri is deleted only
     * after the copy succeeds, so a failed save keeps it and shows an error. oldName is null
     * because a capture has no original file name.
     */
    private fun handleCapturedBitmap(bitmap: Bitmap) {
        val imageType = ImageDocumentType.JPEG
        val storageDir = fileHelper.getCacheDocUploadDir(requireContext())
        val file = viewModel.saveBitmap(
            bmp = bitmap,
            type = imageType,
            storageDir = storageDir,
        )
        if (file == null) {
            showError(fromResources(R.string.h))
        } else {
            val contentResolver: ContentResolver = requireActivity().contentResolver
            contentResolver.delete(imageUri, null, null)
            viewModel.addFromCamera(
                documentPicks = listOf(
                    DocumentPick(
                        type = imageType,
                        directory = file.parent ?: storageDir.absolutePath,
                        name = file.name,
                        oldName = null,
                    ),
                ),
            )
        }
    }

    /**
     * The whole list is rebuilt on each Documents state. Tapping a row asks the viewModel to
     * pre-visualize that document, and the transmit button is enabled only when hasDocuments is
     * true.
     */
    private fun showDocuments(documents: List<ImageDocument>, canTransmit: Boolean) {
        val items = documents.map { document ->
            DocumentSelectionItemAdapter(model = Row(document)) { row -> viewModel.preVisualizeDocument(row.doc) }
        }
        adapter.replaceAllItems(items)
        binding.f.isEnabled = canTransmit
    }

    /**
     * Clip items without a URI, or whose save returns null, are skipped silently. The viewModel is
     * called only if at least one document was saved, and only that call is wrapped in the try.
     */
    private fun handleClipData(clipData: ClipData, itemCount: Int, storageDir: File) {
        val documents = mutableListOf<DocumentPick>()
        repeat(itemCount) { i ->
            clipData.getItemAt(i)?.uri?.let {
                savePickedDocument(it, storageDir)?.let { document ->
                    documents.add(document)
                }
            }
        }
        if (documents.isNotEmpty()) {
            try {
                viewModel.addFromFileExplorer(documents)
            } catch (exception: Exception) {
                Timber.e(exception)
                showError(fromResources(R.string.y))
            }
        }
    }

    /**
     * A non-null single URI wins over clip data. Clip data is used only when the URI is null and
     * it holds at least one item; orZero turns a null count into 0. When both are absent, nothing
     * happens.
     */
    private fun handlePickResult(uri: Uri?, clipData: ClipData?, storageDir: File) {
        val itemCount = clipData?.itemCount.orZero()
        when {
            uri != null -> handleSingleUri(uri, storageDir)
            clipData != null && itemCount > 0 -> handleClipData(clipData, itemCount, storageDir)
        }
    }

    private fun handleSingleUri(uri: Uri, storageDir: File) {
        processSingleUri(uri, storageDir)
    }

    /**
     * The output file is created and imageUri assigned before the intent is launched. EXTRA_OUTPUT
     * makes the camera write the image to that URI instead of returning it in the result. If
     * creating the file or URI fails, the error is logged and shown, and the camera is not
     * started. A refused permission leads to the settings dialog.
     */
    private fun pickFromCamera() {
        requestAppPermissions(Manifest.permission.CAMERA) {
            withRationale(R.string.l, R.string.k, false)
            onGranted {
                try {
                    imageUri = requireActivity().getFileUri(
                        viewModel.createCameraImageFile(requireContext()),
                    )
                    val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
                        putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
                    }
                    cameraLauncher.launch(cameraIntent)
                } catch (exception: Exception) {
                    Timber.e(exception, "Can't create file to take picture!")
                    showError(fromResources(R.string.h))
                }
            }
            onRejection {
                showSettingsRedirect()
            }
        }
    }

    /**
     * CATEGORY_OPENABLE restricts results to content that can be opened as a stream.
     * EXTRA_ALLOW_MULTIPLE lets several items come back through clip data. EXTRA_MIME_TYPES
     * narrows the broader intentType to the accepted types.
     */
    private fun launchFilePicker(intentType: String, mimeTypes: Array<String>) {
        Intent(Intent.ACTION_GET_CONTENT).apply {
            type = intentType
            addCategory(Intent.CATEGORY_OPENABLE)
            putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
            putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
            pickFileLauncher.launch(this)
        }
    }

    /**
     * The list is read back under "PRE_VISUALIZE_IMAGE", with the typed overload from API 33 and
     * the deprecated one below. A missing intent or extra still calls setImageDocuments, passing
     * an empty list.
     */
    @Suppress("DEPRECATION")
    private fun onPreVisualizeResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val intent = result.data
            val documents: List<ImageDocument>? = if (intent != null) {
                if (Build.VERSION.SDK_INT >= 33) {
                    intent.getParcelableArrayListExtra("PRE_VISUALIZE_IMAGE", ImageDocument::class.java)
                } else {
                    intent.getParcelableArrayListExtra<ImageDocument>("PRE_VISUALIZE_IMAGE")
                }
            } else {
                null
            }
            viewModel.setImageDocuments(documents.orEmpty())
        }
    }

    /**
     * Each button only notifies the viewModel and closes the dialog. The file picker or camera is
     * started later from the PickDocument or PickCamera effect in observeEffects.
     */
    private fun showTransmitDialog() {
        showChoicesResDialog(
            context = requireContext(),
            title = null,
            message = R.string.b,
            buttons = DialogButtons.Choices(
                topTitle = getString(R.string.B),
                topIcon = R.drawable.d,
                topAction = {
                    viewModel.launchDocumentPick()
                    dismiss()
                },
                bottomTitle = getString(R.string.C),
                bottomIcon = R.drawable.a,
                bottomAction = {
                    viewModel.launchCameraPick()
                    dismiss()
                },
            ),
        ).show()
    }

    /**
     * Only IllegalArgumentException is caught and shown as an error. A null document, from an
     * unreadable URI or a failed save, is dropped without any message.
     */
    private fun processSingleUri(uri: Uri, storageDir: File) {
        try {
            val document = savePickedDocument(uri, storageDir)
            if (document != null) {
                viewModel.addFromFileExplorer(listOf(document))
            }
        } catch (e: IllegalArgumentException) {
            Timber.e(e)
            showError(fromResources(R.string.h))
        }
    }

    /**
     * The major button opens this app's system settings page so the camera permission can be
     * granted there; the minor button only closes the dialog.
     */
    private fun showSettingsRedirect() {
        showMajorMinorTextDialog(
            context = requireContext(),
            title = getString(R.string.A),
            message = getString(R.string.z),
            buttons = DialogButtons.MajorMinor(
                majorTitle = getString(R.string.q),
                majorAction = {
                    PackageHelper.openAppSettings(requireActivity(), requireActivity().packageName)
                    dismiss()
                },
                minorTitle = getString(R.string.d),
                minorAction = {
                    dismiss()
                },
            ),
        ).show()
    }

    /**
     * A cancelled capture is ignored. On success, the bitmap is passed to handleCapturedBitmap
     * through also, and a null bitmap shows an error.
     */
    private fun onCameraResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val image: Bitmap? = readCapturedImage()?.also(::handleCapturedBitmap)
            image ?: showError(fromResources(R.string.h))
        }
    }
}
