/*
 * Web view fragment that keeps all navigation inside its own view. External links are loaded in
 * place, and the view's client is replaced by InterceptingCozynergyWebViewClient after the base
 * setup has run.
 */
package fr.lantabex.pulsar.greencoach.ui.webview

import androidx.core.os.bundleOf
import fr.lantabex.pulsar.sdk.ui.webview.GenericWebViewFragment
import fr.lantabex.pulsar.sdk.ui.webview.WebViewConfig

class CozynergyWebViewFragment : GenericWebViewFragment() {

    override fun openExternalUrl(url: String) {
        /* Keep external urls inside the web view */
        withWebViewBinding { it.genericWebView.loadUrl(url) }
    }

    override fun initializeWebView() {
        super.initializeWebView()
        withWebViewBinding {
            // With multiple windows turned off, links that ask for a new window load in this same
            // view.
            it.genericWebView.settings.setSupportMultipleWindows(false)
            it.genericWebView.webViewClient = InterceptingCozynergyWebViewClient(
                presenter,
                webViewFactory.sslErrorProceedHandler,
            )
        }
    }

    companion object {

        fun newInstance(webViewConfig: WebViewConfig?) =
            CozynergyWebViewFragment().apply {
                // Stored under the same key that launchGreenCoachWebView uses for its
                // WebViewConfig.
                arguments = bundleOf("WEB_VIEW_CONFIG_PARCELABLE_KEY" to webViewConfig)
            }
    }
}
