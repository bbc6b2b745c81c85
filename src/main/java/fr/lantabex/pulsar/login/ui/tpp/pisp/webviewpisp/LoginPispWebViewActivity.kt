/*
 * Shows the payment-initiation page, taken from the launching intent's data URI, inside the shared
 * generic web-view screen with the stateless header layout. The base activity reads webViewConfig
 * and asks createFragment for the page fragment. This subclass only supplies those pieces, the
 * keep-alive flag and a themed window background.
 */
package fr.lantabex.pulsar.login.ui.tpp.pisp.webviewpisp

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import fr.lantabex.pulsar.sdk.ui.webview.GenericWebViewActivity
import fr.lantabex.pulsar.sdk.ui.webview.GenericWebViewFragment
import fr.lantabex.pulsar.sdk.ui.webview.WebViewConfig
import fr.lantabex.pulsar.sdk.ui.webview.WebViewType
import fr.lantabex.pulsar.ui.utils.getThemeColor

internal class LoginPispWebViewActivity : GenericWebViewActivity() {

    private var showBackButton = false

    /**
     * Rebuilt from the intent on every read, so the URL always matches the intent's current data.
     */
    private val url: String
        get() = intent.data.toString()

    override val webViewConfig: WebViewConfig
        get() = WebViewConfig(type = WebViewType.STATELESS_WEB_VIEW_HEADER, url = url)

    override fun createFragment(config: WebViewConfig?, postParams: String?): GenericWebViewFragment {
        // postParams is dropped; only the config reaches the fragment.
        return LoginPispWebViewFragment.newInstance(config)
    }

    /**
     * showBackButton is never reassigned in this class, so keep-alive stays false.
     */
    override val isKeepAliveEnabled: Boolean
        get() = showBackButton

    override fun onCreate(savedInstanceState: Bundle?) {
        // Uses the theme's colorBackground attribute and is applied before the base setup runs.
        window.setBackgroundDrawable(ColorDrawable(getThemeColor(android.R.attr.colorBackground)))
        super.onCreate(savedInstanceState)
    }
}
