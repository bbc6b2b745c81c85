/*
 * Shows the signature web flow inside a web view. At creation it reads a URL from the intent, adds
 * a backUrl query parameter, installs an intercepting client that uses the injected OkHttp client,
 * and passes a WebViewConfig to the presenter. The overridden view methods then update the
 * binding's progress bar and web view, start the navigation provider's confirmation screen, and
 * open files decoded from Base64. The home button opens a help screen, and both close and back
 * finish with result code 101.
 */
package fr.lantabex.pulsar.requestblue.ui.webview

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Base64
import android.view.MenuItem
import android.view.View
import fr.lantabex.pulsar.comm.extension.android.makeToastFromRes
import fr.lantabex.pulsar.requestblue.R
import fr.lantabex.pulsar.requestblue.databinding.RequestsSignaturesWebViewBinding
import fr.lantabex.pulsar.requestblue.ui.help.RequestsBlueSignaturesHelpActivity
import fr.lantabex.pulsar.sdk.configuration.okhttpSignatureWebview
import fr.lantabex.pulsar.sdk.ui.WebviewSecurPassException
import fr.lantabex.pulsar.sdk.ui.controller.navigation.SecurPassNavigationProvider
import fr.lantabex.pulsar.sdk.ui.webview.GenericWebViewContract
import fr.lantabex.pulsar.sdk.ui.webview.WebViewConfig
import fr.lantabex.pulsar.sdk.ui.webview.WebViewType
import fr.lantabex.pulsar.sdk.ui.webview.signature.GenericSignatureWebViewActivity
import fr.lantabex.pulsar.sdk.ui.webview.signature.InterceptingSignaturesWebViewClient
import fr.lantabex.pulsar.sdk.utils.extension.android.finishWithResult
import fr.lantabex.pulsar.sdk.utils.extension.android.openFile
import fr.lantabex.pulsar.sdk.utils.extension.android.startModalActivity
import fr.lantabex.pulsar.sdk.utils.webview.WebViewFactory
import fr.lantabex.pulsar.ui.utils.getThemeColor
import fr.lantabex.pulsar.ui.utils.loadTintedDrawable
import java.io.File
import java.io.IOException
import okhttp3.OkHttpClient
import org.koin.android.ext.android.inject
import timber.log.Timber

/**
 * This activity is used to display the signatures' webview management screens
 */
class RequestsBlueSignaturesWebViewActivity : GenericSignatureWebViewActivity() {

    override val presenter: GenericWebViewContract.Presenter by inject()

    /**
     * Stays null when the intent has no SIGNATURES_URL extra; presenter.init is then never called,
     * so nothing is loaded.
     */
    private var signaturesUrl: String? = null

    override val menuResId: Int? = R.menu.menu_requests_signatures

    private val webViewFactory: WebViewFactory by inject()

    private val navigationProvider: SecurPassNavigationProvider by inject()

    private val okHttpClient: OkHttpClient by inject(okhttpSignatureWebview)

    /**
     * Inflated on first access; setContentView in initContent2 touches it first, so every later
     * use refers to the displayed views.
     */
    private val binding by lazy(mode = LazyThreadSafetyMode.NONE) {
        RequestsSignaturesWebViewBinding.inflate(layoutInflater)
    }

    override fun initContent2(savedInstanceState: Bundle?) {
        setContentView(binding.root)

        configureWindow(
            edgeToEdgeEnabled = true
        )

        // The home indicator shows a help icon, which is why onOptionsItemSelected opens the help
        // screen for android.R.id.home instead of navigating up.
        supportActionBar?.setHomeAsUpIndicator(
            loadTintedDrawable(
                resId = R.drawable.ic_help,
                color = getThemeColor(
                    attribute = fr.lantabex.pulsar.sdk.R.attr.toolbarIconColor
                )
            )
        )

        signaturesUrl = intent.getStringExtra("SIGNATURES_URL")

        // Installed before presenter.init, so any load that init triggers already goes through the
        // intercepting client, which receives the presenter as its callback.
        webViewFactory.setupWebViewClient(
            webView = binding.webView,
            webViewClient = InterceptingSignaturesWebViewClient(
                context = this,
                callback = presenter,
                sslErrorProceedHandler = webViewFactory.sslErrorProceedHandler,
                configuration = pulsarConfiguration,
                okHttpClient = okHttpClient
            ),
            pulsarConfiguration = pulsarConfiguration
        )

        // appendQueryParameter keeps any existing query: a URL with "?x=1" becomes
        // "?x=1&backUrl=signature-en-mobilite-backurl", while a URL with no query gains
        // "?backUrl=signature-en-mobilite-backurl".
        signaturesUrl?.let { url ->
            val urlWithBackUrlQueryParam = Uri.parse(url)
                .buildUpon()
                .appendQueryParameter("backUrl", "signature-en-mobilite-backurl")
                .build()
                .toString()

            presenter.init(
                WebViewConfig(
                    url = urlWithBackUrlQueryParam,
                    title = getString(R.string.requests_signatures_title),
                    type = WebViewType.STATELESS_WEB_VIEW_HEADER
                )
            )
        }
    }

    override fun showWebView() {
        // The web view is made visible only inside the hide callback, after the progress bar has
        // been hidden.
        binding.progressBar.hide {
            binding.webView.visibility = View.VISIBLE
        }
    }

    /**
     * No dialog is shown here; the request is handed back to the presenter.
     */
    override fun showRequestDialog(requestID: String, fallbackAvailable: Boolean) {
        presenter.onRequestFallback(requestID, fallbackAvailable)
    }

    override fun showFallbackDialog(
        requestID: String,
        fallbackAvailable: Boolean
    ) {
        // On success the emitted value is cast to an Intent and started; on error a SecurPass
        // error replaces the progress bar content.
        navigationProvider.confirmTransaction(
            this,
            requestID,
            fallbackAvailable
        )
            .subscribe(
                {
                    startActivity(it as Intent)
                },
                {
                    Timber.e(it, "Erreur SecurPass")
                    showError(
                        error = WebviewSecurPassException(getString(R.string.securpass_error))
                    )
                }
            )

    }

    override fun loadUrl(
        url: String,
        title: String,
        displayActionBar: Boolean,
        postParams: String,
        headersParams: Map<String, String>
    ) {
        // The action bar is only ever hidden here, never shown again.
        if (!displayActionBar) supportActionBar?.hide()

        binding.webView.loadUrl(url)
    }

    /**
     * Decodes the Base64 data and writes it to a private file under filesDir, replacing any
     * earlier file of the same name. Returns null when an IOException or IllegalArgumentException
     * is thrown.
     */
    private fun writeBase64File(fileName: String, base64: String): File? {
        return try {
            // The old file is removed first, so a same-named file is gone even if decoding then
            // fails.
            deleteFile(fileName)
            // Malformed Base64 input throws IllegalArgumentException, which is caught below and
            // turns the result into null.
            val bytes = Base64.decode(
                base64,
                Base64.DEFAULT
            )
            openFileOutput(fileName, Context.MODE_PRIVATE)
                .use { outputStream ->
                    outputStream.write(bytes)
                }

            val fileDir: File = filesDir

            // openFileOutput writes into filesDir, so this File points at the bytes just written.
            File(fileDir, fileName)
        } catch (e: IOException) {
            Timber.e(e, "error while creating file from base64 data")
            null
        } catch (e: IllegalArgumentException) {
            Timber.e(e, "error while creating file from base64 data")
            null
        }
    }

    override fun saveFileWithMime(
        name: String,
        data: String,
        mimeType: String?
    ) {
        val file = writeBase64File(name, data)

        // A toast is shown when the MIME type is null or when writing failed.
        if (mimeType != null && file != null) openFile(file, mimeType)
        else makeToastFromRes(R.string.file_open_error)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            // CLEAR_TOP is passed so that, if the help activity is already in the task, the
            // activities above it are cleared.
            startModalActivity(
                Intent(this, RequestsBlueSignaturesHelpActivity::class.java),
                Intent.FLAG_ACTIVITY_CLEAR_TOP,
                null
            )

            // Returning true marks the home click as handled, so the superclass never sees it.
            true
        } else super.onOptionsItemSelected(item)
    }

    override fun hideError() {
        // Hides the progress bar entirely, along with any error message it was showing.
        binding.progressBar.hide()
    }

    override fun showSecurPassError() {
        showError(WebviewSecurPassException(getString(R.string.securpass_error)))
    }

    override fun showError(error: Throwable) {
        Timber.d(error, error.message)
        // The message may be null; it is passed to the progress bar's error display unchanged.
        binding.progressBar.showError(
            error.message
        )
    }

    override fun handleCloseAction(): Boolean {
        // Closing and back pressing both report result code 101 to the caller.
        finishWithResult(101)

        return true
    }

    override fun handleBackPressed() {
        finishWithResult(101)
    }
}
