/*
 * Opens the FAQ page in the shared web view screen, titled from resources, using a stateless view
 * whose URL comes from the FAQ route, bank code and service type server code.
 */
package fr.lantabex.pulsar.contact.ui.frequentlyaskedquestions

import fr.lantabex.pulsar.comm.ria.routes.LoginRiaRoutes
import fr.lantabex.pulsar.contact.R
import fr.lantabex.pulsar.sdk.ui.webview.GenericWebViewActivity
import fr.lantabex.pulsar.sdk.ui.webview.WebViewConfig
import fr.lantabex.pulsar.sdk.ui.webview.WebViewType

class FrequentlyAskedQuestionsActivity : GenericWebViewActivity() {

    /**
     * As a custom getter, this builds a new config on every access, reading the current user
     * parameters each time.
     */
    override val webViewConfig: WebViewConfig get() {
        return WebViewConfig(
            url = buildFaqUrl(),
            title = getString(R.string.faq_title),
            type = WebViewType.STATELESS_WEB_VIEW
        )
    }

    private fun buildFaqUrl(): String {
        return pulsarConfiguration.resolveUrl(
            LoginRiaRoutes.FAQ_URL,
            pulsarConfiguration.userParameters.bankCode,
            pulsarConfiguration.userParameters.serviceType.serverCode
        )
    }
}
