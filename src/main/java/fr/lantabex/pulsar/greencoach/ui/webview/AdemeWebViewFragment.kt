/*
 * Shows the configured web view with an InterceptingAdemeWebViewClient. That client gets the user
 * preference and display-feature stores, the presenter as its callback, the factory's SSL error
 * handler and the app configuration. The base class sets up the web view first; this fragment then
 * turns off multiple windows and replaces the client. The WebViewConfig reaches the fragment
 * through its arguments bundle.
 */
package fr.lantabex.pulsar.greencoach.ui.webview

import androidx.core.os.bundleOf
import fr.lantabex.pulsar.sdk.domain.dao.UserDataPreferencesDao
import fr.lantabex.pulsar.sdk.domain.dao.UserDisplayFeaturesDao
import fr.lantabex.pulsar.sdk.ui.webview.GenericWebViewFragment
import fr.lantabex.pulsar.sdk.ui.webview.WebViewConfig
import org.koin.android.ext.android.inject

/**
 * This class is a specific [GenericWebViewFragment] overriding
 * [initializeWebView] to set an [InterceptingAdemeWebViewClient] on the web view.
 */
class AdemeWebViewFragment : GenericWebViewFragment() {

    private val preferencesDao by inject<UserDataPreferencesDao>()

    private val displayFeaturesDao by inject<UserDisplayFeaturesDao>()

    override fun initializeWebView() {
        // Calls the base setup first, so the client and the window setting assigned afterwards are
        // the ones in effect.
        super.initializeWebView()
        withWebViewBinding {
            it.genericWebView.apply {
                settings.setSupportMultipleWindows(false)
                webViewClient = InterceptingAdemeWebViewClient(
                    context = requireActivity(),
                    userStringPreferencesDao = preferencesDao,
                    userDisplayFeaturesDao = displayFeaturesDao,
                    webView = this,
                    callback = presenter,
                    sslErrorProceedHandler = webViewFactory.sslErrorProceedHandler,
                    configuration = pulsarConfiguration
                )
            }
        }
    }

    companion object {
        fun newInstance(webViewConfig: WebViewConfig) = AdemeWebViewFragment().apply {
            arguments = bundleOf(
                "WEB_VIEW_CONFIG_PARCELABLE_KEY" to webViewConfig
            )

        }
    }
}
