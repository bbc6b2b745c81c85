/*
 * Web view client that passes everything to GenericWebViewClient and only notes when the page
 * first reaches an address containing "cozynergy.com".
 */
package fr.lantabex.pulsar.greencoach.ui.webview

import android.webkit.WebView
import fr.lantabex.pulsar.comm.ssl.SslErrorProceedHandler
import fr.lantabex.pulsar.sdk.ui.webview.GenericWebViewClient
import fr.lantabex.pulsar.sdk.utils.url.UrlParser
import fr.lantabex.pulsar.sdk.utils.webview.WebViewCallback

internal class InterceptingCozynergyWebViewClient(
    callback: WebViewCallback,
    sslErrorProceedHandler: SslErrorProceedHandler,
) : GenericWebViewClient(
    callback,
    sslErrorProceedHandler,
    UrlParser(),
) {
    /**
     * Stays true until the first history update whose page address contains "cozynergy.com", then
     * stays false for the life of the client.
     */
    private var isFirstLoad = true

    override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
        val currentUrl = view?.url
        if (isFirstLoad && currentUrl?.contains("cozynergy.com") == true) {
            isFirstLoad = false
        }
        super.doUpdateVisitedHistory(view, url, isReload)
    }
}
