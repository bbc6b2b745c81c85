/*
 * Watches a signature web view, fetches transaction and authnRequest responses itself with OkHttp,
 * and ends the activity with a result code once navigation reaches a back URL or an error URL.
 * shouldInterceptRequest sends matching requests to interceptIcgResponse, which parses the body as
 * an IcgTransaction, may open a CloudCard request dialog, and then passes the same body on to the
 * WebView. shouldOverrideUrlLoading sends each URL to handleNavigationUrl, which chooses between
 * handleResultUrl and handleErrorUrl. Every end path goes through finishWithResult, which sets the
 * activity result and finishes the activity.
 */
package fr.lantabex.pulsar.sdk.ui.webview.signature

import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import fr.lantabex.pulsar.comm.ssl.SslErrorProceedHandler
import fr.lantabex.pulsar.sdk.authentication.datasource.firstFactor
import fr.lantabex.pulsar.sdk.authentication.datasource.response.IcgTransaction
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.general.isSecurPassBridgeEnabled
import fr.lantabex.pulsar.sdk.domain.mapper.JacksonObjectMapper
import fr.lantabex.pulsar.sdk.ui.webview.GenericWebViewClient
import fr.lantabex.pulsar.sdk.ui.webview.signature.enums.StatusCodesEnum
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orFalse
import fr.lantabex.pulsar.sdk.utils.url.UrlParser
import fr.lantabex.pulsar.sdk.utils.webview.WebViewCallback
import java.io.IOException
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * WebView client override, with custom callbacks for managing SCA response data.
 * Matching with those comes based on the final callback URL the ICG returns when the authentication is finished
 *
 * @param context controlling activity.
 * @param sslErrorProceedHandler handler for ssl errors
 * @param okHttpClient okHttpClient used to get data from ICG
 */
class InterceptingSignaturesWebViewClient(
    context: GenericSignatureWebViewActivity,
    callback: WebViewCallback,
    sslErrorProceedHandler: SslErrorProceedHandler,
    private val configuration: PulsarConfiguration,
    private val okHttpClient: OkHttpClient,
) : GenericWebViewClient(callback, sslErrorProceedHandler, UrlParser()),
    InterceptingSignaturesWebViewClientInterface {

    /**
     * The activity that receives setResult and finish and shows the CloudCard request dialog.
     */
    private val activity: GenericSignatureWebViewActivity = context

    /**
     * The status is replaced by the matching StatusCodesEnum code when fromCode finds one;
     * otherwise the raw string is put in the intent unchanged.
     */
    fun finishWithResult(resultCode: Int, status: String) {
        val statusCode = StatusCodesEnum.fromCode(status)
        val resultIntent = Intent().also {
            it.putExtra(SIGNATURES_INTENT_CODE, resultCode)
            it.putExtra(SIGNATURES_INTENT_STATUS, statusCode?.code ?: status)
        }
        activity.apply {
            setResult(resultCode, resultIntent)
            finish()
        }
    }

    fun isSignatureBackUrl(url: String) = url.contains(SIGNATURE_BACK_URL_CONTAINS)

    /**
     * True when the URL contains the code of any error value, for example an error code in a query
     * parameter.
     */
    fun containsStatusCode(url: String) = StatusCodesEnum.getErrorValues().any { url.contains(it.code) }

    /**
     * Uses contains, so any status that includes CLICK_ON_CANCEL or CANCEL_BY_USER counts as a
     * cancellation, while OK must match exactly.
     */
    fun isCancelStatus(status: String) = status.contains(CLICK_ON_CANCEL_STATUS_REF) || status.contains(CANCEL_STATUS_REF)

    fun isOkStatus(status: String) = status == OK_STATUS_REF

    @Suppress("SwallowedException")
    fun interceptIcgResponse(url: String): WebResourceResponse? {
        val request = Request.Builder()
            .url(url)
            .build()

        return try {
            // The call is synchronous, so the request is made on the thread that called
            // shouldInterceptRequest.
            val response = okHttpClient.newCall(request)
                .execute()
            val responseBody = response.body

            if (responseBody != null) {
                // The body stream can be read only once, so it is read into a string and
                // re-encoded as bytes for the WebView.
                val body = responseBody.use {
                    val body = it.string()
                    val transaction = JacksonObjectMapper().readFromStringAs(body, IcgTransaction::class.java)

                    val firstFactor = transaction.step?.validationUnits?.firstFactor()

                    // The dialog is shown only when the first factor is CLOUDCARD, the SecurPass
                    // bridge is disabled and a request id is present; the second argument is true
                    // only when a fallback factor is explicitly available.
                    if (firstFactor?.second?.type == "CLOUDCARD") {
                        if (!configuration.isSecurPassBridgeEnabled) {
                            // user should start the CloundCard authentication
                            firstFactor.second.cloudCardRequestId?.let { requestId ->
                                activity.showRequestDialog(requestId, transaction.step?.phase?.fallbackFactorAvailable == true)
                            }
                        }
                    }

                    val contentType = it.contentType().toString()

                    val bodyInputStream = body.toByteArray().inputStream()
                    WebResourceResponse(contentType, "UTF-8", bodyInputStream)
                }
                body
            } else {
                null
            }
        } catch (exception: IOException) {
            // Uses the first error code found in the exception message, or INTERNAL_ERROR when the
            // message is null or contains none, and closes the activity as failed.
            val code = StatusCodesEnum.getErrorValues().firstOrNull { exception.message?.contains(it.code).orFalse() }?.code
                ?: StatusCodesEnum.INTERNAL_ERROR.code
            finishWithResult(
                RESULT_CODE_FAILED,
                code
            )
            // Returning null lets the WebView load the URL by itself.
            null
        }
    }

    fun handleErrorUrl(url: String) {
        // first throws when no code matches, so callers must check containsStatusCode before
        // calling this.
        StatusCodesEnum.getErrorValues().first { url.contains(it.code) }.let {
            val code = it.code
            finishWithResult(RESULT_CODE_FAILED, code)
        }
    }

    fun handleResultUrl(url: String) {
        // A missing status parameter becomes "", which is neither OK nor a cancellation and so
        // ends as failed; for example "?status=CANCEL_BY_USER" gives result 101.
        val status = Uri.parse(url)?.getQueryParameter(URL_PARAM_STATUS).orEmpty()
        when {
            isOkStatus(status) -> {
                finishWithResult(RESULT_CODE_SUCCESS, status)
            }
            isCancelStatus(status) -> {
                finishWithResult(RESULT_CODE_CANCELED, status)
            }
            else -> {
                finishWithResult(RESULT_CODE_FAILED, status)
            }
        }
    }

    fun matchesTransactionUrl(url: String) = TRANSACTION_URL_PATTERN.matches(url)

    fun matchesAuthnRequestUrl(url: String) = AUTHN_REQUEST_URL_PATTERN.matches(url)

    /**
     * The back URL is checked first, so a back URL that also contains an error code is treated as
     * a result; true means the URL was handled and the WebView should not load it.
     */
    fun handleNavigationUrl(url: String): Boolean {
        return when {
            isSignatureBackUrl(url) -> {
                handleResultUrl(url)
                true
            }
            containsStatusCode(url) -> {
                handleErrorUrl(url)
                true
            }
            else -> false
        }
    }

    /**
     * Intercept ICG network requests, and create a [WebResourceResponse] of ours to be passed on to the WebView instead
     */
    override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
        val eventUrl = request?.url?.toString().orEmpty()

        return when {
            matchesTransactionUrl(eventUrl) || matchesAuthnRequestUrl(eventUrl) -> {
                interceptIcgResponse(eventUrl)
            }
            else -> {
                super.shouldInterceptRequest(view, request)
            }
        }
    }

    /**
     * Monitor navigation updates in the WebView and intercept any useful URL
     */
    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?
    ): Boolean {
        val url = request?.url?.toString()
        // A null request URL goes straight to the default handling.
        return url?.let(::handleNavigationUrl) ?: super.shouldOverrideUrlLoading(view, request)
    }

    companion object {
        /**
         * Result codes read by the caller: 100 success, 101 canceled, 102 failed.
         */
        private const val RESULT_CODE_SUCCESS = 100
        private const val RESULT_CODE_FAILED = 102
        private const val RESULT_CODE_CANCELED = 101

        private const val SIGNATURES_INTENT_CODE = "SIGNATURES_INTENT_CODE"
        private const val SIGNATURES_INTENT_STATUS = "SIGNATURES_INTENT_STATUS"

        private const val OK_STATUS_REF = "OK"
        private const val CLICK_ON_CANCEL_STATUS_REF = "CLICK_ON_CANCEL"
        private const val CANCEL_STATUS_REF = "CANCEL_BY_USER"
        private const val SIGNATURE_BACK_URL_CONTAINS = "signature-en-mobilite-backurl"
        private const val URL_PARAM_STATUS = "status"

        /**
         * Matches URLs that end with "/transaction/" plus word characters, such as
         * ".../transaction/abc1"; ".../transaction/abc1/step" does not match because "/step" is
         * not a word character.
         */
        private val TRANSACTION_URL_PATTERN = Regex("^.*/transaction/\\w+(?!/step)$")
        private val AUTHN_REQUEST_URL_PATTERN = Regex("^.*/dtp/frontoffice/dacs-agent/authnRequest.*$")
    }
}
