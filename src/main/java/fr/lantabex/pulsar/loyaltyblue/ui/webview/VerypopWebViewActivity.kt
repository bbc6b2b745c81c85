/*
 * Opens the partner page in a stateless web view, following the same pattern as the other partner
 * activities: a fixed partner key, a URL from the loyalty configuration and a title from a string
 * resource.
 */
package fr.lantabex.pulsar.loyaltyblue.ui.webview

import fr.lantabex.pulsar.loyaltyblue.R
import fr.lantabex.pulsar.loyaltyblue.configuration.LoyaltyParams
import fr.lantabex.pulsar.loyaltyblue.configuration.findLoyaltyBlueConfiguration
import fr.lantabex.pulsar.sdk.configuration.formatTechnicalParam
import fr.lantabex.pulsar.sdk.ui.webview.WebViewConfig
import fr.lantabex.pulsar.sdk.ui.webview.WebViewType
import fr.lantabex.pulsar.sdkblue.ui.webview.BlueSJRWebViewActivity

internal class VerypopWebViewActivity : BlueSJRWebViewActivity() {

    override val partnerKey: String
        get() = "VERYPOP"

    /**
     * The getter runs on each access, so every read builds a new WebViewConfig from the current
     * configuration.
     */
    override val webViewConfig: WebViewConfig
        get() = WebViewConfig(getServiceUrl(), getDisplayTitle(), WebViewType.STATELESS_WEB_VIEW)

    /**
     * Reads the URL from the loyalty module's technical parameters under VERYPOP_URL_KEY.
     */
    private fun getServiceUrl(): String {
        val loyaltyBlueConfiguration = pulsarConfiguration.findLoyaltyBlueConfiguration()
        return loyaltyBlueConfiguration.formatTechnicalParam(LoyaltyParams.VERYPOP_URL_KEY)
    }

    private fun getDisplayTitle() = getString(R.string.c)
}
