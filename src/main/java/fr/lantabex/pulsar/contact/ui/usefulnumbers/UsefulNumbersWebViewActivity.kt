/*
 * Opens a web view titled with useful_numbers_title and using the STATELESS_WEB_VIEW_HEADER type.
 * Its URL comes from the USEFUL_NUMBERS_URL_KEY technical parameter of the contact module
 * configuration.
 */
package fr.lantabex.pulsar.contact.ui.usefulnumbers

import fr.lantabex.pulsar.contact.R
import fr.lantabex.pulsar.contact.configuration.ContactParams
import fr.lantabex.pulsar.contact.configuration.findContactModuleConfiguration
import fr.lantabex.pulsar.sdk.configuration.formatTechnicalParam
import fr.lantabex.pulsar.sdk.ui.webview.GenericWebViewActivity
import fr.lantabex.pulsar.sdk.ui.webview.WebViewConfig
import fr.lantabex.pulsar.sdk.ui.webview.WebViewType

/**
 * The useful numbers web view activity
 */
class UsefulNumbersWebViewActivity : GenericWebViewActivity() {

    override val isKeepAliveEnabled: Boolean = false

    /**
     * A getter rather than a stored value, so the config and the URL are rebuilt on each read.
     */
    override val webViewConfig: WebViewConfig
        get() = WebViewConfig(
            usefulNumbersUrl,
            getString(R.string.useful_numbers_title),
            WebViewType.STATELESS_WEB_VIEW_HEADER
        )

    /**
     * useful phone numbers url
     */
    private val usefulNumbersUrl get() = pulsarConfiguration.findContactModuleConfiguration()
        .formatTechnicalParam(ContactParams.USEFUL_NUMBERS_URL_KEY)

}
