/*
 * Shows the PISP login page in a web view. The page URL is the data of the Intent that launched
 * this activity, and it is wrapped in a stateless config with a header. A LoginPispFragment built
 * from that config displays it.
 */
package fr.lantabex.pulsar.login.ui.pisp

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import fr.lantabex.pulsar.sdk.ui.webview.GenericWebViewActivity
import fr.lantabex.pulsar.sdk.ui.webview.GenericWebViewFragment
import fr.lantabex.pulsar.sdk.ui.webview.WebViewConfig
import fr.lantabex.pulsar.sdk.ui.webview.WebViewType
import fr.lantabex.pulsar.ui.utils.getThemeColor

/**
 * PISP login activity.
 */
class LoginPispActivity : GenericWebViewActivity() {

    private var headerEnabled: Boolean = false

    /** Get intent url. */
    private fun readIntentUrl(): String = intent.data.toString()

    /**
     * The config is rebuilt from the Intent each time this property is read.
     */
    override val webViewConfig: WebViewConfig
        get() = WebViewConfig(readIntentUrl(),
            type = WebViewType.STATELESS_WEB_VIEW_HEADER)

    /**
     * The postParams value is not passed on; only the config reaches the fragment.
     */
    override fun createFragment(config: WebViewConfig?, postParams: String?): GenericWebViewFragment =
        LoginPispFragment.newInstance(config)

    override fun onCreate(savedInstanceState: Bundle?) {
        // The window gets the theme's background color before the base onCreate runs.
        window.setBackgroundDrawable(ColorDrawable(getThemeColor(android.R.attr.colorBackground)))
        super.onCreate(savedInstanceState)
    }

    fun isHeaderEnabled() = headerEnabled
}
