/*
 * Web-view screen that shows a suggestion page. Its URL is the general configuration's
 * MAKE_SUGGESTION_URL_KEY entry, formatted with an age passed in the launching intent. The base
 * GenericWebViewActivity gets its settings through the overridden properties.
 */
package fr.lantabex.pulsar.contact.ui.feedback

import android.os.Build
import fr.lantabex.pulsar.contact.R
import fr.lantabex.pulsar.sdk.configuration.formatTechnicalParam
import fr.lantabex.pulsar.sdk.configuration.general.GeneralParams
import fr.lantabex.pulsar.sdk.configuration.general.findGeneralConfiguration
import fr.lantabex.pulsar.sdk.ui.webview.GenericWebViewActivity
import fr.lantabex.pulsar.sdk.ui.webview.WebViewConfig
import fr.lantabex.pulsar.sdk.ui.webview.WebViewType

internal class MyFeelbackActivity : GenericWebViewActivity(
) {

    /**
     * The age is read once, on first use, and an error is thrown if the extras or the key are
     * missing. Before API 33 the untyped get is used with a safe cast, which turns any non-String
     * value into that error.
     */
    @Suppress("DEPRECATION")
    private val age by lazy {
        val key = "EXTRA_AGE"
        intent?.extras?.run {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getParcelable(key, String::class.java)
            } else {
                get(key) as? String
            }
        } ?: error("Missing intent parameter for key: $key")
    }

    /**
     * This is a getter, so a new config is built on every access.
     */
    override val webViewConfig: WebViewConfig get() {
        return WebViewConfig(
            url = pulsarConfiguration
                .findGeneralConfiguration()
                .formatTechnicalParam(
                    GeneralParams.MAKE_SUGGESTION_URL_KEY,
                    age
                ),
            title = getString(R.string.contact_my_feelback_title),
            type = WebViewType.STATELESS_WEB_VIEW_HEADER
        )
    }

    override val isKeepAliveEnabled: Boolean = false
}
