/*
 * Watches navigations in the PISP web view and catches the return to the app's redirect URI. A
 * navigation to an oauth/authorize URL records its redirect_uri query value. A later navigation
 * whose URL contains that value is passed to the callback to open, and the web app is closed. All
 * other navigations go to the base client.
 */
package fr.lantabex.pulsar.login.ui.pisp

import android.content.Context
import android.webkit.WebResourceRequest
import android.webkit.WebView
import fr.lantabex.pulsar.comm.ssl.SslErrorProceedHandler
import fr.lantabex.pulsar.sdk.ui.webview.GenericWebViewClient
import fr.lantabex.pulsar.sdk.utils.url.UrlParser
import fr.lantabex.pulsar.sdk.utils.webview.WebViewCallback

/**
 * [GenericWebViewClient] that intercepts the redirect URI of the PISP authorization flow.
 */
class LoginPispWebViewClient(
    context: Context,
    callback: WebViewCallback,
    sslErrorProceedHandler: SslErrorProceedHandler,
    urlParser: UrlParser
) : GenericWebViewClient(callback,
    sslErrorProceedHandler,
    urlParser) {

    /**
     * The value is kept between navigations, so an authorize request must come first for any URL
     * to be caught.
     */
    private var redirectUri: String? = null

    private fun extractRedirectUri(request: WebResourceRequest) {
        // If the parameter is missing, the earlier value stays.
        request.url.queryParameterNames
            .find { it == "redirect_uri" }
            ?.also { redirectUri = request.url.getQueryParameter(it) }
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        if (request?.url != null) {
            val url = request.url.toString()
            if (url.contains("oauth/authorize")) {
                extractRedirectUri(request)
            } else if (redirectUri != null && url.contains(redirectUri.orEmpty())) {
                callback.openUrl(url)
                callback.exitWebapp()
                // Returning true stops the WebView from loading the redirect URL itself.
                return true
            }
        }
        return super.shouldOverrideUrlLoading(view, request)
    }
}
