/*
 * Opens a web page whose address comes from the subscription module's configuration, titled with a
 * localized string; the base activity reads the WebViewConfig built here.
 */
package fr.lantabex.pulsar.subscription.ui.czen

import fr.lantabex.pulsar.sdk.configuration.formatTechnicalParam
import fr.lantabex.pulsar.sdk.ui.webview.GenericWebViewActivity
import fr.lantabex.pulsar.sdk.ui.webview.WebViewConfig
import fr.lantabex.pulsar.sdk.ui.webview.WebViewType
import fr.lantabex.pulsar.subscription.R
import fr.lantabex.pulsar.subscription.configuration.SubscriptionParams
import fr.lantabex.pulsar.subscription.configuration.findSubscriptionModule

class CzenWebViewActivity : GenericWebViewActivity() {

    private val czenUrl: String
        get() = pulsarConfiguration.findSubscriptionModule().formatTechnicalParam(SubscriptionParams.SUBSCRIBE_CZEN_URL_KEY)

    /**
     * Rebuilt on every read, so the URL and title match the configuration at that moment rather
     * than a cached value.
     */
    override val webViewConfig get() = WebViewConfig(
        url = czenUrl,
        title = getString(R.string.subscription_czen_title),
        type = WebViewType.STATELESS_WEB_VIEW
    )
}
