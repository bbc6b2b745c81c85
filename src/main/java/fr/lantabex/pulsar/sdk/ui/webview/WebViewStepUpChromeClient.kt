/*
 * Dismisses the given dialog, if there is one, when the page asks WebView to close its window.
 */
package fr.lantabex.pulsar.sdk.ui.webview

import android.app.Dialog
import android.webkit.WebChromeClient
import android.webkit.WebView

class WebViewStepUpChromeClient(private val dialog: Dialog?) : WebChromeClient() {

    override fun onCloseWindow(window: WebView?) {
        dialog?.dismiss()
    }
}
