/*
 * Sends WebView navigation and load events to a WebViewCallback. Link taps that leave the current
 * site go to callback.openUrl. Same-site links, excluded paths and navigations without a user
 * gesture stay in the WebView. Load errors are reported only for the current page's host, and
 * every finished page load is reported as onSessionClosed.
 */
package fr.lantabex.pulsar.sdk.ui.webview

import android.content.ActivityNotFoundException
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import fr.lantabex.pulsar.comm.ssl.SslErrorProceedHandler
import fr.lantabex.pulsar.sdk.ui.WebviewOnMainMainUrlException
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orFalse
import fr.lantabex.pulsar.sdk.utils.url.UrlParser
import fr.lantabex.pulsar.sdk.utils.webview.WebViewCallback
import timber.log.Timber

open class GenericWebViewClient(
    val callback: WebViewCallback,
    private val sslErrorProceedHandler: SslErrorProceedHandler,
    private val urlParser: UrlParser
) : WebViewClient() {

    /**
     * Kotlin's nullable equals treats two nulls as equal, so a missing request host still matches
     * when the parsed page host is also null.
     */
    private fun isSameHost(request: WebResourceRequest?, view: WebView?): Boolean {
        return request?.url?.host.equals(urlParser.getHost(view?.url))
    }

    private fun isSameUrl(request: WebResourceRequest?, view: WebView?): Boolean {
        // Returns false when the WebView has no current URL. A null request is turned into the
        // string "null" before parsing.
        return view?.url?.let { url ->
            urlParser.getRegistrableDomain(request?.url.toString()) == urlParser.getRegistrableDomain(url)
        } == true
    }

    private fun isExcludedUrl(url: String): Boolean {
        return excludedPaths.any { url.contains(it) }
    }

    private fun hasUserGesture(request: WebResourceRequest?): Boolean {
        return request?.hasGesture().orFalse()
    }

    private fun notifyLoadError(error: WebResourceError?, request: WebResourceRequest?) {
        Timber.d("WebView finish loading ${error?.description}")
        callback.onError(
            WebviewOnMainMainUrlException(
                errorDescription = error?.description.toString(),
                requestUrl = request?.url.toString()
            )
        )
    }

    override fun onPageFinished(view: WebView, url: String) {
        Timber.d("WebView finish loading $url")
        callback.onSessionClosed()
    }

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        super.onReceivedError(view, request, error)
        if (isSameHost(request, view)) {
            notifyLoadError(error, request)
        }
    }

    override fun onReceivedSslError(
        view: WebView,
        handler: SslErrorHandler,
        error: SslError
    ) {
        Timber.d("WebView received ssl error")
        sslErrorProceedHandler.proceedOnError(handler)
    }

    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?
    ): Boolean {
        // A URL is sent to callback.openUrl only if its registrable domain differs from the
        // page's, it matches no excluded path and it came from a user gesture. Otherwise the chain
        // gives null, false is returned and the WebView loads the URL itself. If no activity can
        // open it, the web app is exited instead.
        return urlParser.uriToString(request?.url)?.takeUnless {
            isSameUrl(request, view) || isExcludedUrl(it) || hasUserGesture(request).not()
        }?.let { url ->
            try {
                callback.openUrl(url)
            } catch (e: ActivityNotFoundException) {
                callback.exitWebapp()
            }
        }.let { it != null }
    }


    companion object {
        private val bankPrefixes =
            listOf("", "north-bank-", "river-bank-", "hill-bank-", "coast-bank-", "harbor-bank-", "east-bank-")
        private val betaSuffixes = listOf("", "-beta")

        /**
         * Seven prefixes times two suffixes give 14 login paths, such as "/se-connecter/" and
         * "/north-bank-se-connecter-beta/". Together with the two redirection paths, excludedPaths
         * holds 16 entries, each matched as a substring.
         */
        private val loginPaths = bankPrefixes
            .map { "/%prefix%se-connecter%suffix%/".replace("%prefix%", it) }
            .flatMap { prefixed -> betaSuffixes.map { prefixed.replace("%suffix%", it) } }

        private val excludedPaths = listOf(
            "espace-client-redirection/pega/end-form",
            "espace-client-redirection/close-webview"
        ) + loginPaths
    }
}
