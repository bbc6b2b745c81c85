/*
 * Watches the form pages loaded in the host activity's WebView. When a request URL carries a
 * communication status, the client reads the message, detail and emitter values from the raw URL
 * text and logs them. It then finishes the activity with result extras built from the outcome
 * codes. Links to PDF or browser paths are taken over: a PDF is downloaded on the IO scheduler and
 * opened on the main thread, while a browser link goes to openUrl. Any other URL falls back to the
 * parent client.
 */
package fr.lantabex.pulsar.insurancesblue.ui.webview

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import fr.lantabex.pulsar.comm.ssl.SslErrorProceedHandler
import fr.lantabex.pulsar.insurancesblue.R
import fr.lantabex.pulsar.sdk.ui.webview.GenericWebViewClient
import fr.lantabex.pulsar.sdk.utils.FileDownloader
import fr.lantabex.pulsar.sdk.utils.extension.android.makeToast
import fr.lantabex.pulsar.sdk.utils.extension.android.openFile
import fr.lantabex.pulsar.sdk.utils.extension.android.openUrl
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.sdk.utils.url.UrlParser
import fr.lantabex.pulsar.sdk.utils.webview.WebViewCallback
import io.reactivex.rxjava3.core.Single
import java.io.File
import java.net.URLDecoder
import java.nio.charset.StandardCharsets
import timber.log.Timber

class InterceptingPegaWebViewClient(
        private val context: PegaWebViewActivity,
        callback: WebViewCallback,
        sslErrorProceedHandler: SslErrorProceedHandler,
        private val fileDownloader: FileDownloader,
        private val scheduler: SchedulerProvider,
) : GenericWebViewClient(callback, sslErrorProceedHandler, UrlParser()),
        InterceptingPegaWebViewClientInterface {

    /**
     * The path marker may appear anywhere in the URL and in any case.
     */
    fun isOpenBrowserUrl(url: String): Boolean {
        return url.contains(OPEN_BROWSER_PATH, ignoreCase = true)
    }

    /**
     * These outcome-code checks are case-sensitive, unlike the path and status checks.
     */
    fun isAbandonCode(url: String): Boolean {
        return url.contains("codeOK=ABAN")
    }

    fun isEditCode(url: String): Boolean {
        return url.contains("codeOK=EDIT")
    }

    fun isValidCode(url: String): Boolean {
        return url.contains("codeOK=VALD")
    }

    /**
     * The display and download paths are treated the same way by handleUrl.
     */
    fun isPdfUrl(url: String): Boolean {
        return url.contains(DISPLAY_PDF_PATH, ignoreCase = true)
                || url.contains(DOWNLOAD_PDF_PATH, ignoreCase = true)
    }

    fun isCommunicationError(url: String): Boolean {
        return url.contains(COMMUNICATION_KO, ignoreCase = true)
    }

    fun isCommunicationOk(url: String): Boolean {
        return url.contains(COMMUNICATION_OK, ignoreCase = true)
    }

    /**
     * The file name is fixed and overwriting is on, so each download replaces the previous PDF.
     * Results come back on the main thread so the callbacks can touch the UI.
     */
    fun downloadPdf(url: String): Single<File> {
        return fileDownloader.downloadFile(
                url = url,
                fileName = "$INSURANCES_FOLDER/insurances.pdf",
                overrideFileIfPresent = true,
        )
                .subscribeOn(scheduler.ioScheduler())
                .observeOn(scheduler.mainThreadScheduler())
    }

    /**
     * Only the message is URL-decoded; the detail and emitter are logged raw. For example,
     * "...?statutCommunicationAPI=OK&messageOK=Done%20ok" with "messageOK=" returns "Done ok".
     */
    fun parseSessionResult(
            url: String,
            parameterMessage: String,
            parameterDetail: String,
            parameterEmitter: String,
    ): String {
        // The whole URL is split, so the first piece also holds the path and "?". The parameter is
        // still found inside it because matching uses contains.
        val parameters = url.split("&")

        val message = decodeParameter(findParameterValue(parameterMessage, parameters))
        val detail = findParameterValue(parameterDetail, parameters)
        val emitter = findParameterValue(parameterEmitter, parameters)

        // The log level depends on which message name the caller passed, not on the URL.
        if (parameterMessage == MESSAGE_ERROR_PARAM) {
            Timber.e("Insurances session : $message. Detail: $detail. Emitter:$emitter")
        } else {
            Timber.d("Insurances session : $message. Detail: $detail. Emitter:$emitter")
        }

        return message
    }

    fun getUrlParameter(url: String): String? =
            Uri.parse(url)?.getQueryParameter(PARAMETER_URL)

    /**
     * A missing parameter yields an empty string. When the name appears more than once, the first
     * piece that contains it wins.
     */
    fun findParameterValue(parameter: String, parameters: List<String>) =
            parameters
                    .firstOrNull { it.contains(parameter, ignoreCase = true) }
                    ?.substringAfter(parameter)
                    ?: ""

    /**
     * The message extra is added only when it is non-null. The two flags are always set before the
     * result is returned and the activity closes.
     */
    fun finishWithResult(message: String?, refreshInsurances: Boolean, goToSignature: Boolean) {
        val intent = Intent().apply {
            message?.let { putExtra(REDIRECT_MESSAGE, it) }
            putExtra(REDIRECT_REFRESH_INSURANCES, refreshInsurances)
            putExtra(REDIRECT_GO_TO_SIGNATURE, goToSignature)
        }
        context.setResult(RESULT_OK, intent)
        context.finish()
    }

    override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {
        val url = request.url.toString()

        // The OK status is checked first, so it wins when both markers are present.
        val message = when {
            isCommunicationOk(url) -> parseSessionResult(url, MESSAGE_OK_PARAM, DETAIL_OK_PARAM, EMITTER_OK_PARAM)
            isCommunicationError(url) -> parseSessionResult(url, MESSAGE_ERROR_PARAM, DETAIL_ERROR_PARAM, EMITTER_ERROR_PARAM)
            else -> null
        }
        message?.let {
            finishWithResult(
                    message = it,
                    refreshInsurances = isValidCode(url) || isEditCode(url) || !isAbandonCode(url),
                    goToSignature = isEditCode(url),
            )
        }

        // The request is still handed to the parent, so it goes ahead even after finishing.
        return super.shouldInterceptRequest(view, request)
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // A null request becomes the string "null", which matches no check and falls back to the
        // parent.
        return handleUrl(request?.url.toString()) ?: super.shouldOverrideUrlLoading(view, request)
    }

    // Returns null when the URL is not handled here and default loading applies.
    fun handleUrl(url: String): Boolean? = when {
        // The method returns true even when the url parameter is missing, so the WebView never
        // loads these links itself. The download subscription is not kept; a failure shows a
        // toast.
        isPdfUrl(url) -> {
            getUrlParameter(url)?.let { pdfUrl ->
                downloadPdf(pdfUrl).subscribe(
                        { file -> context.openFile(file, "application/pdf") },
                        { context.makeToast(fromResources(R.string.insurances_pdf_error)) }
                )
            }
            true
        }
        isOpenBrowserUrl(url) -> {
            getUrlParameter(url)?.let { browserUrl ->
                context.openUrl(browserUrl)
            }
            true
        }
        else -> null
    }

    /**
     * Form decoding turns "+" into a space and %XX escapes into UTF-8 text. A malformed escape
     * throws IllegalArgumentException.
     */
    fun decodeParameter(htmlText: String): String {
        return URLDecoder.decode(htmlText, StandardCharsets.UTF_8.name())
    }

    companion object {

        /**
         * Each name ends with "=", so substringAfter returns the bare value.
         */
        private const val MESSAGE_OK_PARAM = "messageOK="
        private const val DETAIL_OK_PARAM = "detailOK="
        private const val EMITTER_OK_PARAM = "emetteurOK="
        private const val MESSAGE_ERROR_PARAM = "messageErreur="
        private const val DETAIL_ERROR_PARAM = "detailErreur="
        private const val EMITTER_ERROR_PARAM = "emetteurErreur="

        private const val COMMUNICATION_OK = "statutCommunicationAPI=OK"
        private const val COMMUNICATION_KO = "statutCommunicationAPI=erreur"

        private const val OPEN_BROWSER_PATH = "openBrowser"
        private const val DISPLAY_PDF_PATH = "displayPDF"
        private const val DOWNLOAD_PDF_PATH = "downloadPDF"

        private const val PARAMETER_URL = "url"

        /**
         * These are the keys of the result extras set in finishWithResult.
         */
        private const val REDIRECT_MESSAGE = "INSURANCES_INTENT_END_FORM_MESSAGE"
        private const val REDIRECT_REFRESH_INSURANCES = "INSURANCES_INTENT_END_FORM_REFRESH"
        private const val REDIRECT_GO_TO_SIGNATURE = "INSURANCES_INTENT_END_FORM_SIGNATURE"

        private const val INSURANCES_FOLDER = "insurances"
    }
}
