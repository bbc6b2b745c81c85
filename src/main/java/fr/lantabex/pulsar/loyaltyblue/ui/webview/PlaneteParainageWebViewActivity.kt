/*
 * Shows a partner page in a stateless web view: the activity gives its base class a fixed partner
 * key and a WebViewConfig whose URL comes from the loyalty configuration and whose title comes
 * from a string resource.
 */
package fr.lantabex.pulsar.loyaltyblue.ui.webview

import fr.lantabex.pulsar.loyaltyblue.R
import fr.lantabex.pulsar.loyaltyblue.configuration.LoyaltyParams
import fr.lantabex.pulsar.loyaltyblue.configuration.findLoyaltyBlueConfiguration
import fr.lantabex.pulsar.sdk.configuration.formatTechnicalParam
import fr.lantabex.pulsar.sdk.ui.webview.WebViewConfig
import fr.lantabex.pulsar.sdk.ui.webview.WebViewType
import fr.lantabex.pulsar.sdkblue.ui.webview.BlueSJRWebViewActivity

internal class PlaneteParainageWebViewActivity : BlueSJRWebViewActivity() {

    override val partnerKey: String
        get() = "PLANETE_PARTENAIRE"

    /**
     * This is rebuilt on every read, so each read looks the URL and title up again.
     */
    override val webViewConfig: WebViewConfig
        get() = WebViewConfig(getServiceUrl(), getDisplayTitle(), WebViewType.STATELESS_WEB_VIEW)

    /**
     * Finds the loyalty module in the inherited pulsarConfiguration and formats its
     * PLANETEPARAINAGE_URL_KEY technical parameter as the page URL.
     */
    private fun getServiceUrl(): String {
        val loyaltyBlueConfiguration = pulsarConfiguration.findLoyaltyBlueConfiguration()
        return loyaltyBlueConfiguration.formatTechnicalParam(LoyaltyParams.PLANETEPARAINAGE_URL_KEY)
    }

    private fun getDisplayTitle() = getString(R.string.b)
}
