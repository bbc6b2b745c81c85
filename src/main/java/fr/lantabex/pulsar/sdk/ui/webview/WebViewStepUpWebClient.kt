/*
 * Handles navigation for a step-up web view: SSL errors are passed to the injected
 * SslErrorProceedHandler, and links to PDF files are opened outside the web view, after which the
 * hosting activity is closed.
 */
package fr.lantabex.pulsar.sdk.ui.webview

import android.app.Activity
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import fr.lantabex.pulsar.comm.ssl.SslErrorProceedHandler
import fr.lantabex.pulsar.sdk.utils.extension.android.openPdf
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orFalse
import timber.log.Timber

class WebViewStepUpWebClient(
    private val sslErrorProceedHandler: SslErrorProceedHandler
) : WebViewClient() {

    /**
     * Every SSL error is handed to proceedOnError; this class makes no decision of its own about
     * the error.
     */
    override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
        Timber.d("WebView receiveed ssl error")
        sslErrorProceedHandler.proceedOnError(handler)
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        Timber.d("Window open with url ${request?.url}")
        // The URL is kept only when its path ends in ".pdf", compared case-insensitively, so
        // "/doc/File.PDF" qualifies but "/doc?f=a.pdf" does not, because the query is not part of
        // the path.
        val url = request?.url?.takeIf { it.path?.endsWith(".pdf", true).orFalse() }?.toString()
        (view?.context as? Activity)?.apply {
            if (url != null) {
                openPdf(url)
                finish()
                // Returning true stops the WebView from loading the PDF URL itself.
                return true
            }
        }
        return super.shouldOverrideUrlLoading(view, request)
    }
}
