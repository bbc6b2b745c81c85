/*
 * Opens the forgot-identifier page in a stateless web view with keep-alive turned off, taking its
 * URL from a technical parameter of the app configuration.
 */
package fr.lantabex.pulsar.forgotcredentialsblue.ui

import fr.lantabex.pulsar.sdk.ui.webview.GenericWebViewActivity
import fr.lantabex.pulsar.sdk.ui.webview.WebViewType
import fr.lantabex.pulsar.forgotcredentialsblue.configuration.ForgotCredentialsBlueParams
import fr.lantabex.pulsar.sdk.configuration.findTechnicalParam
import fr.lantabex.pulsar.sdk.ui.webview.WebViewConfig

class ForgotIdentifierBlueWebViewActivity : GenericWebViewActivity() {

    override val isKeepAliveEnabled = false

    override val webViewConfig: WebViewConfig
        get() = WebViewConfig(forgotIdentifierUrl, type = WebViewType.STATELESS_WEB_VIEW)

    /**
     * Read again on each access, so the URL always follows the current configuration.
     */
    private val forgotIdentifierUrl get() = pulsarConfiguration.findTechnicalParam(ForgotCredentialsBlueParams.FORGOT_IDENTIFIER_BLUE_URL_KEY)
}
