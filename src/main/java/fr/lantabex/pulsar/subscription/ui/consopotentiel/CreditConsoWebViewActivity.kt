/*
 * Opens a stateless web view that shows a credit simulation page. Its URL comes from a technical
 * parameter of the subscription module, and its title comes from a string resource.
 */
package fr.lantabex.pulsar.subscription.ui.consopotentiel

import fr.lantabex.pulsar.sdk.configuration.formatTechnicalParam
import fr.lantabex.pulsar.sdk.ui.webview.GenericWebViewActivity
import fr.lantabex.pulsar.sdk.ui.webview.WebViewConfig
import fr.lantabex.pulsar.sdk.ui.webview.WebViewType
import fr.lantabex.pulsar.subscription.R
import fr.lantabex.pulsar.subscription.configuration.SubscriptionParams
import fr.lantabex.pulsar.subscription.configuration.findSubscriptionModule

class CreditConsoWebViewActivity : GenericWebViewActivity() {

    private fun getConsoPotentielUrl(): String = pulsarConfiguration.findSubscriptionModule()
        .formatTechnicalParam(SubscriptionParams.SUBSCRIBE_CONSO_POTENTIEL_URL_KEY)

    /**
     * This is a getter, not a stored value, so the URL and title are looked up again each time the
     * base activity reads the config.
     */
    override val webViewConfig get() = WebViewConfig(
        url = getConsoPotentielUrl(),
        title = getString(R.string.subscription_conso_potentiel_title),
        type = WebViewType.STATELESS_WEB_VIEW
    )
}
