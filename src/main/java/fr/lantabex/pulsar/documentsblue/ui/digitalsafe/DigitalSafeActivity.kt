/*
 * Opens the digital safe page in the shared stateless web view. The URL comes from a module
 * configuration parameter, and the title comes from string resources.
 */
package fr.lantabex.pulsar.documentsblue.ui.digitalsafe

import fr.lantabex.pulsar.documentsblue.R
import fr.lantabex.pulsar.documentsblue.configuration.DocumentsBlueParams
import fr.lantabex.pulsar.documentsblue.configuration.findModuleConfiguration
import fr.lantabex.pulsar.sdk.configuration.formatTechnicalParam
import fr.lantabex.pulsar.sdk.ui.webview.GenericWebViewActivity
import fr.lantabex.pulsar.sdk.ui.webview.WebViewConfig
import fr.lantabex.pulsar.sdk.ui.webview.WebViewType

class DigitalSafeActivity : GenericWebViewActivity() {

    /**
     * This is a getter, not a cached value, so each webViewConfig read looks the parameter up
     * again.
     */
    private val cfnUrl: String
        get() = pulsarConfiguration.findModuleConfiguration().formatTechnicalParam(DocumentsBlueParams.DOCUMENT_CFN_URL_KEY)

    override val webViewConfig: WebViewConfig get() =
        WebViewConfig(cfnUrl, getString(R.string.documentsblue_digital_safe_title), WebViewType.STATELESS_WEB_VIEW)
}
