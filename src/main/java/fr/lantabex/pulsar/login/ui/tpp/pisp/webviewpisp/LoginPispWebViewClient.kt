/*
 * Watches navigations in the payment-initiation web view to catch the return to the third party. A
 * URL containing oauth/authorize has its redirect_uri query value stored in redirectUri. A later
 * URL containing that value is passed to the callback's openUrl, the web app is exited, and the
 * load is cancelled. Every other URL goes to the base client.
 */
package fr.lantabex.pulsar.login.ui.tpp.pisp.webviewpisp

import android.webkit.WebResourceRequest
import android.webkit.WebView
import fr.lantabex.pulsar.comm.ssl.SslErrorProceedHandler
import fr.lantabex.pulsar.sdk.ui.webview.GenericWebViewClient
import fr.lantabex.pulsar.sdk.utils.url.UrlParser
import fr.lantabex.pulsar.sdk.utils.webview.WebViewCallback

internal class LoginPispWebViewClient(
    callback: WebViewCallback,
    sslErrorProceedHandler: SslErrorProceedHandler,
    urlParser: UrlParser
) : GenericWebViewClient(
    callback = callback,
    sslErrorProceedHandler = sslErrorProceedHandler,
    urlParser = urlParser
) {

    /**
     * Null until an authorize URL with redirect_uri is seen, and kept across later navigations.
     */
    private var redirectUri: String? = null

    private fun extractRedirectUri(request: WebResourceRequest) {
        // The name must match exactly and is case-sensitive; if the parameter is absent, the
        // stored value is left unchanged.
        val redirectUriKey = request.url.queryParameterNames.firstOrNull {
            it == "redirect_uri"
        }

        if (redirectUriKey != null) {
            redirectUri = request.url.getQueryParameter(redirectUriKey)
        }
    }

    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?
    ): Boolean {

        val url = request?.url?.toString()

        if (url != null) {
            // Remember the redirect URI from the authorize call, then hand that redirect back to the callback
            if (url.contains("oauth/authorize")) {
                extractRedirectUri(request)
            } else if (redirectUri != null && url.contains(redirectUri!!)) {
                callback.openUrl(url)
                callback.exitWebapp()

                // Returning true stops the web view from loading the redirect itself.
                return true
            }
        }

        // Authorize URLs also reach this line, so they still load normally.
        return super.shouldOverrideUrlLoading(view, request)
    }
}
