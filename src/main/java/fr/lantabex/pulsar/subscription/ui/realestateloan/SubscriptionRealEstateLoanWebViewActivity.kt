/*
 * Opens a stateless web view showing the real estate loan page. The URL is read from the
 * subscription module's technical parameter each time the config is built, and the title comes
 * from a fixed string resource.
 */
package fr.lantabex.pulsar.subscription.ui.realestateloan

import fr.lantabex.pulsar.sdk.configuration.formatTechnicalParam
import fr.lantabex.pulsar.sdk.ui.webview.GenericWebViewActivity
import fr.lantabex.pulsar.sdk.ui.webview.WebViewConfig
import fr.lantabex.pulsar.sdk.ui.webview.WebViewType
import fr.lantabex.pulsar.subscription.R
import fr.lantabex.pulsar.subscription.configuration.SubscriptionParams
import fr.lantabex.pulsar.subscription.configuration.findSubscriptionModule

class SubscriptionRealEstateLoanWebViewActivity : GenericWebViewActivity() {
    private val url: String
        get() = pulsarConfiguration.findSubscriptionModule()
            .formatTechnicalParam(SubscriptionParams.SUBSCRIBE_IMMO_REAL_ESTATE_LOAN_URL_KEY)

    override val webViewConfig: WebViewConfig get() {
        return WebViewConfig(
            url = url,
            title = getString(R.string.subscription_real_estate_loan_title),
            type = WebViewType.STATELESS_WEB_VIEW
        )
    }
}
