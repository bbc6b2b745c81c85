/*
 * Hosts a WebView whose configuration and optional POST body come from the fragment arguments, and
 * serves as the view half of an MVP pair. The injected presenter drives loading, permissions, file
 * transfers and errors by calling back into the methods here. If the WebView layout fails to
 * inflate, an error layout with store information is shown instead, and every WebView-dependent
 * method does nothing because it runs only through withWebViewBinding. The host activity must
 * implement GenericWebViewCallbackContract, which receives the final success or error. File-picker
 * and camera results come back through onActivityResult, keyed by the two request codes, and reach
 * the presenter as URI arrays or as a retry.
 */
package fr.lantabex.pulsar.sdk.ui.webview

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.util.Base64
import android.view.InflateException
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.GeolocationPermissions
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import fr.lantabex.pulsar.comm.extension.android.makeToastFromRes
import fr.lantabex.pulsar.sdk.R
import fr.lantabex.pulsar.sdk.authentication.ui.LoginAuthentProvider
import fr.lantabex.pulsar.sdk.databinding.WebviewErrorLayoutBinding
import fr.lantabex.pulsar.sdk.databinding.WebviewGenericFragmentViewBinding
import fr.lantabex.pulsar.sdk.domain.model.UserParameters
import fr.lantabex.pulsar.sdk.platform.StoreProvider
import fr.lantabex.pulsar.sdk.ui.AbstractActivity
import fr.lantabex.pulsar.sdk.ui.MvpFragment
import fr.lantabex.pulsar.sdk.ui.WebviewSecurPassException
import fr.lantabex.pulsar.sdk.ui.controller.navigation.DeepLinkNavigationProvider
import fr.lantabex.pulsar.sdk.ui.controller.navigation.SecurPassNavigationProvider
import fr.lantabex.pulsar.sdk.utils.extension.android.getFileUri
import fr.lantabex.pulsar.sdk.utils.extension.android.openFile
import fr.lantabex.pulsar.sdk.utils.extension.android.openUrl
import fr.lantabex.pulsar.sdk.utils.extension.rx.addSubscription
import fr.lantabex.pulsar.sdk.utils.webview.WebViewFactory
import fr.lantabex.pulsar.ui.utils.animateCardElevation
import io.reactivex.rxjava3.disposables.CompositeDisposable
import org.koin.android.ext.android.inject
import timber.log.Timber
import java.io.File
import java.io.IOException
import java.util.UUID

/**
 * Fragment hébergeant un [WebView].
 */
@Suppress("TooManyFunctions")
open class GenericWebViewFragment :
    MvpFragment<GenericWebViewContract.View, GenericWebViewContract.Presenter>(),
    GenericWebViewContract.View {

    companion object {

        /**
         * Request codes that tell the two startActivityForResult flows apart in onActivityResult;
         * they must stay distinct from each other.
         */
        private const val FILE_CHOOSER_RESULT_CODE = 1004
        private const val CAMERA_CHOOSER_RESULT_CODE = 1005

        /**
         * Argument keys written by newInstance and read back by readWebViewConfig and the
         * postParams getter.
         */
        private const val WEB_VIEW_CONFIG_PARCELABLE_KEY = "WEB_VIEW_CONFIG_PARCELABLE_KEY"
        private const val WEB_VIEW_POST_PARAMS_KEY = "WEB_VIEW_POST_PARAMS_KEY"

        /**
         * [Fragment] hébergeant un [WebView].
         *
         * @param webViewConfig [WebViewConfig] la configuration.
         * @param postParams Les paramètres POST d'appel d'une Url si besoin (contenu HTML dans le [WebView]).
         *
         * @return [GenericWebViewFragment] le [Fragment].
         */
        fun newInstance(webViewConfig: WebViewConfig?, postParams: String? = null) =
            GenericWebViewFragment().apply {
                // A null webViewConfig is stored as-is; readWebViewConfig then returns null, so
                // initializeWebView never calls presenter.init and nothing is loaded.
                arguments = bundleOf(
                    WEB_VIEW_CONFIG_PARCELABLE_KEY to webViewConfig,
                    WEB_VIEW_POST_PARAMS_KEY to postParams
                )
            }
    }

    /**
     * The presenter is passed twice to webViewFactory.setupWebView, so it also serves as the
     * WebView's handlers, besides receiving all view events.
     */
    override val presenter: GenericWebViewContract.Presenter by inject()

    protected val webViewFactory: WebViewFactory by inject()

    private val securPassNavigationProvider: SecurPassNavigationProvider by inject()

    private val deepLinkNavigationProvider: DeepLinkNavigationProvider by inject()

    private val loginAuthentProvider: LoginAuthentProvider by inject()

    private val storeProvider: StoreProvider by inject()

    /**
     * Holds the SecurPass confirmation subscription from showFallbackDialog; it is cleared in
     * onDestroyView so a late emission cannot start an activity after the view is gone.
     */
    private val disposables = CompositeDisposable()

    /**
     * onCreateView sets only one of these two bindings, depending on whether the WebView layout
     * inflated.
     */
    private var contentBinding: WebviewGenericFragmentViewBinding? = null
    private var errorBinding: WebviewErrorLayoutBinding? = null

    /**
     * Set in onAttach; finish and showError would throw if they were called before the fragment is
     * attached.
     */
    private lateinit var callbackContract: GenericWebViewCallbackContract

    /**
     * Maps each name in the config's menuOptionsText to the first WebPermission whose webName
     * equals it, dropping names with no match. For example, ["camera", "x"] gives one entry if
     * only "camera" matches. The result is null when there is no config or no menuOptionsText;
     * subclasses may override it.
     */
    protected open val webPermissions: List<WebPermission>?
        get() = readWebViewConfig()?.menuOptionsText?.mapNotNull { name -> WebPermission.entries.firstOrNull { it.webName == name } }

    protected val postParams: String?
        get() = arguments?.getString(WEB_VIEW_POST_PARAMS_KEY)

    // Url des images capturées par l'appareil photo du terminal (null si pas d'image ramenée par l'appli photos du système).
    // strategie : ne conserver que la dernière string c'est à dire on perd les url des images précédentes non validées.
    private var cameraImagePath: String? = null

    /**
     * Fails fast with a RuntimeException when the host context does not implement the callback
     * contract, so callbackContract is always initialized afterwards.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context !is GenericWebViewCallbackContract) {
            throw RuntimeException("GenericWebViewCallbackContract doit être implémenté")
        }
        callbackContract = context
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // InflateException is the signal that no usable WebView exists on the device; the error
        // layout takes its place and contentBinding stays null.
        return try {
            contentBinding = WebviewGenericFragmentViewBinding.inflate(layoutInflater, container, false)
            contentBinding?.root
        } catch (e: InflateException) {
            // the WebView can't be inflated => error layout
            inflateErrorLayout(container)
        }
    }

    /**
     * Loading is stopped while the binding still exists; contentBinding is then nulled, so any
     * later presenter callback is ignored by withWebViewBinding.
     */
    override fun onDestroyView() {
        withWebViewBinding {
            it.genericWebView.stopLoading()
        }
        super.onDestroyView()
        contentBinding = null
        disposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initializeWebView()
    }

    /**
     * Flattens the Android permissions of every requested WebPermission and deduplicates them with
     * toSet, so a permission shared by two entries is requested once. The request is posted to the
     * WebView's queue, so it runs on the UI thread after the current work. The same id is passed
     * back so the presenter can match the answer to its request.
     */
    override fun onWebPermissions(
        id: Int,
        webPermissions: List<WebPermission>
    ) = withWebViewBinding { binding ->
        webPermissions
            .flatMap { naturePermissionHandle -> naturePermissionHandle.permission }
            .toSet()
            .let { permissions ->
                binding.genericWebView.post {
                    requestAppPermissions(*permissions.toTypedArray()) {
                        withRationale(R.string.e1, R.string.d1, false)
                        onGranted {
                            presenter.onWebPermissionResult(id, true)
                        }
                        onRejection {
                            presenter.onWebPermissionResult(id, false)
                        }
                    }
                }
            }
    }

    /**
     * The single gate for everything that touches the WebView: the block is silently skipped when
     * the view was never inflated or has been destroyed.
     */
    protected fun withWebViewBinding(block: (WebviewGenericFragmentViewBinding) -> Unit) {
        contentBinding?.let(block)
    }

    private fun withErrorBinding(block: (WebviewErrorLayoutBinding) -> Unit) {
        errorBinding?.let(block)
    }

    private fun canResolveActivity(intent: Intent, activity: Activity): Boolean {
        return intent.resolveActivity(activity.packageManager) != null
    }

    /**
     * Deletes any previous app-private file with the same name, decodes the whole Base64 string in
     * memory, and writes it with MODE_PRIVATE into filesDir. Base64.decode throws
     * IllegalArgumentException on malformed input; that error and I/O failures are logged and
     * turned into null, which callers show as a toast.
     */
    private fun writeBase64File(name: String, data: String): File? {
        val context = requireContext()
        return try {
            context.deleteFile(name)
            val fileData = Base64.decode(data, Base64.DEFAULT)
            context.openFileOutput(name, Context.MODE_PRIVATE).use {
                it.write(fileData)
            }
            File(context.filesDir, name)
        } catch (e: IOException) {
            Timber.e(e, "error while creating file from base64 data")
            null
        } catch (e: IllegalArgumentException) {
            Timber.e(e, "error while creating file from base64 data")
            null
        }
    }

    /**
     * A toast is shown when either the MIME type is null or writing failed; with a null MIME type
     * the decoded file is still written to disk first.
     */
    override fun saveFileWithMime(name: String, data: String, mimeType: String?) {
        val file = writeBase64File(name, data)
        if (mimeType == null || file == null) {
            requireActivity().makeToastFromRes(R.string.b1)
        } else {
            requireActivity().openFile(file, mimeType)
        }
    }

    override fun saveFile(name: String, fileType: String, data: String) {
        writeBase64File(name, data)?.let { file ->
            val uri = requireActivity().getFileUri(file)
            // Shares the file through ACTION_SEND in a system chooser;
            // FLAG_GRANT_READ_URI_PERMISSION lets the receiving app read the URI built by
            // getFileUri. Assigning flags replaces any existing flags rather than adding to them.
            val share = Intent().apply {
                action = Intent.ACTION_SEND
                flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                putExtra(Intent.EXTRA_STREAM, uri)
                type = fileType
            }
            startActivity(Intent.createChooser(share, getString(R.string.c1)))
        } ?: requireActivity().makeToastFromRes(R.string.b1)
    }

    /**
     * The file is always opened as a PDF, whatever its name or content.
     */
    override fun saveData(name: String, data: String) {
        writeBase64File(name, data)?.let { file ->
            requireActivity().openFile(file, "application/pdf")
        } ?: requireActivity().makeToastFromRes(R.string.b1)
    }

    override fun openExternalUrl(url: String) {
        requireActivity().openUrl(url)
    }

    override fun showFileChooser(mimeTypes: Array<String>?) {
        Timber.d("Access granted - open file chooser")
        val fileIntent = Intent(Intent.ACTION_GET_CONTENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            mimeTypes?.let { types ->
                for (mimeType in types) {
                    if (mimeType.isNotEmpty()) {
                        putExtra(Intent.EXTRA_MIME_TYPES, types)
                        break
                    }
                }
            }
            type = "*/*"
        }
        startActivityForResult(fileIntent, FILE_CHOOSER_RESULT_CODE)
    }

    /**
     * EXTRA_OUTPUT is attached only when a camera app resolves and the temp file was created;
     * otherwise the intent is returned without an output, and a missing handler surfaces as
     * ActivityNotFoundException in startCameraCapture.
     */
    private fun createCameraIntent(): Intent {
        val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        if (canResolveActivity(cameraIntent, requireActivity())) {
            val photoFile = createImageFile()
            if (null != photoFile) {
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, requireActivity().getFileUri(photoFile))
            }
        }
        return cameraIntent
    }

    /**
     * Creates a uniquely named JPEG in the app-specific external pictures directory. As a side
     * effect, it records the path in cameraImagePath, replacing any earlier pending capture. It
     * returns null, leaving the path unchanged, if file creation throws IOException.
     */
    private fun createImageFile(): File? {
        var imageFile: File? = null
        try {
            val storageDir = requireActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            imageFile = File.createTempFile("BPCE_" + UUID.randomUUID(), ".jpg", storageDir)
            cameraImagePath = imageFile.absolutePath
        } catch (e: IOException) {
            Timber.e(e, "error while creating temporary image for camera capture")
        }
        return imageFile
    }

    override fun showUser(user: UserParameters) {
        loginAuthentProvider.showLogin(requireActivity(), user)
    }

    /**
     * The origin and WebView callback are passed through to the presenter unchanged, so the
     * presenter answers the WebView once the user decides.
     */
    override fun onGeolocationPermission(origin: String?, callback: GeolocationPermissions.Callback?) {
        withWebViewBinding { binding ->
            binding.genericWebView.post {
                requestAppPermissions(Manifest.permission.ACCESS_FINE_LOCATION) {
                    withRationale(R.string.e1, R.string.d1, false)
                    onRejection {
                        presenter.onGeolocationPermissionResult(origin, callback, false)
                    }
                    onGranted {
                        presenter.onGeolocationPermissionResult(origin, callback, true)
                    }
                }
            }
        }
    }

    /**
     * The WebView becomes visible only in the loader's hide completion callback, so the two never
     * show at once; hideError does the reverse.
     */
    override fun showWebView() = withWebViewBinding {
        it.webviewLoader.hide {
            it.genericWebView.visibility = View.VISIBLE
        }
    }

    /**
     * Only the CAMERA permission is requested here; the boolean outcome goes to
     * presenter.onPermissionRequestResult.
     */
    override fun askCameraAndFilePermissions() = withWebViewBinding { binding ->
        binding.genericWebView.post {
            requestAppPermissions(Manifest.permission.CAMERA) {
                withRationale(R.string.e1, R.string.d1, false)
                onRejection {
                    presenter.onPermissionRequestResult(false)
                }
                onGranted {
                    presenter.onPermissionRequestResult(true)
                }
            }
        }
    }

    /**
     * Each emitted value is cast to Intent and started. Any error is logged and turned into a
     * WebviewSecurPassException through showError, which also finishes the flow.
     */
    override fun showFallbackDialog(requestID: String, fallbackAvailable: Boolean) {
        disposables.addSubscription(
            securPassNavigationProvider.confirmTransaction(requireActivity(), requestID, fallbackAvailable)
                .subscribe(
                    { intent ->
                        startActivity(intent as Intent)
                    },
                    { err ->
                        Timber.e(err, "Erreur SecurPass InBand")
                        showError(
                            WebviewSecurPassException(getString(R.string.C0))
                        )
                    }
                )
        )
    }

    /**
     * When no app handles the capture intent, the presenter is asked to retry instead of the
     * fragment crashing.
     */
    override fun startCameraCapture() {
        Timber.d("Access granted - open camera")
        try {
            startActivityForResult(createCameraIntent(), CAMERA_CHOOSER_RESULT_CODE)
        } catch (e: ActivityNotFoundException) {
            Timber.e(e, "no activity to handle camera capture")
            presenter.handleRetry()
        }
    }

    override fun loadUrl(url: String, title: String, displayActionBar: Boolean, postParams: String, headersParams: Map<String, String>) =
        withWebViewBinding { binding ->
            Timber.d("Load url : $url")
            // The title is applied, and the bar hidden when displayActionBar is false, only if the
            // host is an AppCompatActivity; nothing here shows the bar again.
            with(activity) {
                if (this is AppCompatActivity) {
                    supportActionBar?.apply {
                        this.title = title
                        if (!displayActionBar) {
                            hide()
                        }
                    }
                }
            }
            // A non-empty POST body takes priority and its headers are then ignored. For example,
            // postParams "a=1" with headers {X: 1} issues a postUrl without X. Headers are used
            // only for a plain GET.
            with(binding.genericWebView) {
                if (postParams.isNotEmpty()) {
                    postUrl(url, postParams.toByteArray())
                } else if (headersParams.isNotEmpty()) {
                    loadUrl(url, headersParams)
                } else {
                    loadUrl(url)
                }
            }
        }

    override fun finish() = callbackContract.finishWithSuccess()

    /**
     * Waits for the loader to finish hiding, then logs, hands the error to the host and finishes.
     * With the error layout (no content binding) nothing happens at all.
     */
    override fun showError(error: Throwable) = withWebViewBinding { binding ->
        binding.webviewLoader.hide {
            Timber.e(error, error.message)
            callbackContract.showError(error)
            finish()
        }
    }

    override fun showSecurPassError() {
        showError(WebviewSecurPassException(getString(R.string.C0)))
    }

    override fun openDeepLink(deepLink: String) {
        // Requires the host to be an AbstractActivity, because its pulsarConfiguration is read
        // through a cast; the trailing lambda shows the R.string.C0 toast whenever
        // navigateToDeepLink invokes it.
        deepLinkNavigationProvider.navigateToDeepLink((requireActivity() as AbstractActivity).pulsarConfiguration, requireActivity(), deepLink) {
            requireActivity().makeToastFromRes(R.string.C0)
        }
    }

    /**
     * Initialise le [WebView] avec ses valeurs par défaut.
     */
    protected open fun initializeWebView() {
        // Only one of the two blocks does anything, because onCreateView sets only one binding.
        // The WebView is configured with the overridable webViewClient and history before
        // presenter.init, so the first load sees the full setup.
        withWebViewBinding { binding ->
            readWebViewConfig()?.let { config ->
                webViewFactory.setupWebView(requireContext(), binding.genericWebView, presenter, presenter, webViewClient, history)
                presenter.init(config, postParams)
            }
        }
        withErrorBinding { binding ->
            val store = storeProvider.getStoreInfo(requireContext())
            with(binding) {
                errorDescription.text = store.description
                // In the error layout, the retry button calls finish, which reports success to the
                // host.
                errorRetryButton.setOnClickListener {
                    finish()
                }
                // The button is visible only for a non-empty package name, but a listener is set
                // for any non-null name, so an empty name leaves a listener on a hidden button.
                errorCloseButton.isVisible = store.packageName?.isNotEmpty() == true
                if (store.packageName != null) {
                    errorCloseButton.setOnClickListener {
                        storeProvider.openStorePage(requireActivity(), store.packageName)
                    }
                }
                // Ties the card's elevation animation to the scroll view's scrolling.
                errorCard.animateCardElevation(errorScrollView)
            }
        }
    }

    override fun showRequestDialog(requestID: String, fallbackAvailable: Boolean) {
        // Only forwards the request to the presenter; this fragment shows nothing itself.
        presenter.onRequestFallback(requestID, fallbackAvailable)
    }

    /**
     * Revient à la page précédente du [WebView] si possible.
     *
     * @return true si la navigation arrière a eu lieu.
     */
    fun goBack(): Boolean {
        // Returns false when there is no content binding or no WebView history to go back to.
        return contentBinding?.let {
            if (it.genericWebView.canGoBack()) {
                it.genericWebView.goBack()
                true
            } else {
                false
            }
        } == true
    }

    private fun readWebViewConfig(): WebViewConfig? {
        return arguments?.run {
            // From API 33 the typed getParcelable is used; older versions use the deprecated
            // untyped call with a safe cast. Both yield null when there are no arguments or no
            // value under the key.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getParcelable(
                    WEB_VIEW_CONFIG_PARCELABLE_KEY,
                    WebViewConfig::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                getParcelable(WEB_VIEW_CONFIG_PARCELABLE_KEY) as? WebViewConfig
            }
        }
    }

    /**
     * Null defaults that subclasses override; they are read only in initializeWebView, during
     * onViewCreated.
     */
    open val history: List<Pair<Any, String>>? = null
    open val webViewClient: GenericWebViewClient? = null

    private fun inflateErrorLayout(container: ViewGroup?): View? {
        // Stores the binding so initializeWebView can fill the error layout later in
        // onViewCreated.
        errorBinding = WebviewErrorLayoutBinding.inflate(layoutInflater, container, false)
        return errorBinding?.root
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Timber.d("On activity result $requestCode with status $resultCode")

        // Any non-OK result, such as a cancel, triggers handleRetry whatever the request code. The
        // pending camera path is then kept until the next createImageFile overwrites it.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == FILE_CHOOSER_RESULT_CODE) {
                // Only the single data URI is used; a missing one makes the presenter retry.
                val resultUri: Uri? = data?.data
                if (resultUri != null) {
                    presenter.onFileChooserResult(arrayOf(resultUri))
                } else {
                    presenter.handleRetry()
                }
            } else if (requestCode == CAMERA_CHOOSER_RESULT_CODE) {
                // The photo is taken from the saved path, not from data. If no file was created,
                // the presenter retries. The path is reset so the next capture starts fresh.
                val imagePath = cameraImagePath
                if (imagePath != null) {
                    val resultUri = Uri.fromFile(File(imagePath))
                    presenter.onFileChooserResult(arrayOf(resultUri))
                } else {
                    presenter.handleRetry()
                }
                cameraImagePath = null
            }
        } else {
            presenter.handleRetry()
        }
    }

    /**
     * Brings back the loader and removes the WebView from layout with GONE, the reverse of
     * showWebView.
     */
    override fun hideError() = withWebViewBinding { binding ->
        binding.webviewLoader.showLoadRes()
        binding.genericWebView.visibility = View.GONE
    }
}
