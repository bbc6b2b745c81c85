/*
 * Configures WebViews for the SDK: it enables JavaScript and DOM storage, installs chrome and page
 * clients, registers the JavaScript bridge under one fixed name, routes downloads through
 * BlobManager and sets the cookie manager to accept first- and third-party cookies. setupWebView
 * builds the full stack with GenericWebChromeClient, a default or given GenericWebViewClient and
 * any extra interfaces. setupWebViewClient takes an existing client, reuses its callback for the
 * bridge and installs a plain WebChromeClient. Both tie remote debugging to whether the provider
 * is verified. Call one of them before loading content, because interfaces added later are seen
 * only after the next page load.
 */
package fr.lantabex.pulsar.sdk.utils.webview

import android.annotation.SuppressLint
import android.content.Context
import android.webkit.WebChromeClient
import android.webkit.WebView
import fr.lantabex.pulsar.comm.bapi.cookie.CookieContract
import fr.lantabex.pulsar.comm.ssl.SslErrorProceedHandler
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.ui.controller.provider.InformationProvider
import fr.lantabex.pulsar.sdk.ui.webview.GenericWebChromeClient
import fr.lantabex.pulsar.sdk.ui.webview.GenericWebChromeClientCallback
import fr.lantabex.pulsar.sdk.ui.webview.GenericWebViewClient
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.url.UrlParser
import timber.log.Timber

class WebViewFactory(
    private val cookieManager: CookieContract,
    private val tagManager: TagManager,
    val sslErrorProceedHandler: SslErrorProceedHandler,
    private val infoProvider: InformationProvider,
    private val urlParser: UrlParser,
    private val blobManager: BlobManager,
    private val pulsarConfiguration: PulsarConfiguration
) {

    companion object {
        /**
         * Page scripts reach the interceptor by this name, e.g. window.androidBridge.openUrl(url).
         */
        private const val JAVASCRIPT_BRIDGE_NAME = "androidBridge"
    }

    /**
     * Only the URL is used; both download listeners below pass null and zero for the other
     * parameters.
     */
    private fun onEtnaPdfDownload(
        webView: WebView,
        blobUrl: String,
        contentDisposition: String?,
        mimeType: String?,
        contentLength: String?,
        queryParams: Long
    ) {
        Timber.d("WebView ETNA PDF : $blobUrl")
        // The string BlobManager builds from the blob URL is loaded back into the same WebView
        // rather than handled natively.
        val data = blobManager.transformPdfBlobStringToBase64(blobUrl)
        webView.loadUrl(data)
    }

    private fun onPdfDownload(
        webView: WebView,
        blobUrl: String,
        contentDisposition: String?,
        mimeType: String?,
        contentLength: String?,
        queryParams: Long
    ) {
        Timber.d("WebView PDF : $blobUrl")
        // Same conversion as onEtnaPdfDownload; the two differ only in their log text.
        val data = blobManager.transformPdfBlobStringToBase64(blobUrl)
        webView.loadUrl(data)
    }

    /**
     * Initialise and setup Webview's Settings
     *
     * @param context
     * @param webView
     * @param callback main callback will be passed to [GenericWebViewClient]
     * @param genericWebChromeClientCallback [onShowFileChooser] to forward result (or not)
     * @param webViewClient custom [GenericWebViewClient] (or [null] to use default)
     * @param javascriptInterfaces add [Pair] of (Interface object, name) [Pair]
     */
    @SuppressLint("SetJavaScriptEnabled")
    fun setupWebView(
        context: Context,
        webView: WebView,
        callback: WebViewCallback,
        genericWebChromeClientCallback: GenericWebChromeClientCallback,
        webViewClient: GenericWebViewClient?,
        javascriptInterfaces: List<Pair<Any, String>>?
    ) {
        // Built per call, so each WebView's bridge reports to the callback given here.
        val javascriptInterceptor = GenericJavascriptWebViewInterceptor(callback, pulsarConfiguration, tagManager)

        webView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            // Together these let script call window.open, and the chrome client set below receives
            // the new-window requests.
            setSupportMultipleWindows(true)
            javaScriptCanOpenWindowsAutomatically = true
        }

        webView.webChromeClient = GenericWebChromeClient(context, sslErrorProceedHandler, genericWebChromeClientCallback)

        // A null client means the default one, wired to the same callback, SSL handler and URL
        // parser.
        webView.webViewClient = webViewClient ?: GenericWebViewClient(callback, sslErrorProceedHandler, urlParser)


        webView.addJavascriptInterface(javascriptInterceptor, JAVASCRIPT_BRIDGE_NAME)

        // Extra interfaces are added after the bridge, and a pair that reuses the "androidBridge"
        // name replaces the interceptor, since the WebView keeps one object per name.
        javascriptInterfaces?.forEach {
            webView.addJavascriptInterface(it.first, it.second)
        }

        // Every download, whatever its type, goes to onEtnaPdfDownload with only its URL.
        webView.setDownloadListener { url, _, _, _, _ -> onEtnaPdfDownload(webView, url, null, null, null, 0L) }

        // Third-party acceptance is set per WebView, while setAcceptCookie applies process-wide.
        // With EmptyCookieManager both calls do nothing.
        cookieManager.setAcceptThirdPartyCookies(webView, true)
        cookieManager.setAcceptCookie(true)

        // Debugging stays on unless infoProvider reports the provider as verified, and the flag
        // applies to every WebView in the process.
        WebView.setWebContentsDebuggingEnabled(infoProvider.isProviderVerified.not())
    }

    /**
     * Initialise and setup Webview's Settings
     *
     * @param webView
     * @param webViewClient custom [GenericWebViewClient]
     * @param pulsarConfiguration
     */
    @SuppressLint("SetJavaScriptEnabled")
    fun setupWebViewClient(
        webView: WebView,
        webViewClient: GenericWebViewClient,
        pulsarConfiguration: PulsarConfiguration
    ) {
        // The bridge reports to the client's own callback, so page calls and client events reach
        // the same host.
        val javascriptWebViewInterceptor = GenericJavascriptWebViewInterceptor(
            webViewClient.callback,
            pulsarConfiguration,
            tagManager
        )

        webView.settings.apply {
            javaScriptEnabled = true
            setSupportMultipleWindows(true)
            javaScriptCanOpenWindowsAutomatically = true
            domStorageEnabled = true
            // Unlike setupWebView, this also enables the database setting.
            databaseEnabled = true
        }

        // A plain WebChromeClient, so none of GenericWebChromeClient's handling applies here.
        webView.webChromeClient = WebChromeClient()

        webView.webViewClient = webViewClient

        cookieManager.setAcceptThirdPartyCookies(webView, true)
        cookieManager.setAcceptCookie(true)

        WebView.setWebContentsDebuggingEnabled(infoProvider.isProviderVerified.not())

        // Only the bridge is registered here, after the client and cookie setup; this method takes
        // no extra interfaces.
        webView.addJavascriptInterface(javascriptWebViewInterceptor, JAVASCRIPT_BRIDGE_NAME)

        // Downloads go to onPdfDownload, which does the same conversion as setupWebView's
        // listener.
        webView.setDownloadListener { url, _, _, _, _ -> onPdfDownload(webView, url, null, null, null, 0L) }
    }
}
