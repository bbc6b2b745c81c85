/*
 * Shows the forgot-password page in a stateless web view with keep-alive off; the URL comes from a
 * technical parameter of the app configuration, looked up by the password key.
 */
package fr.lantabex.pulsar.forgotcredentialsblue.ui

import fr.lantabex.pulsar.sdk.ui.webview.GenericWebViewActivity
import fr.lantabex.pulsar.sdk.ui.webview.WebViewType
import fr.lantabex.pulsar.forgotcredentialsblue.configuration.ForgotCredentialsBlueParams
import fr.lantabex.pulsar.sdk.configuration.findTechnicalParam
import fr.lantabex.pulsar.sdk.ui.webview.WebViewConfig

class ForgotPasswordBlueWebViewActivity : GenericWebViewActivity() {

    override val isKeepAliveEnabled = false

    /**
     * Built anew on each read, setting only the URL and the stateless type and leaving the other
     * fields at their defaults.
     */
    override val webViewConfig: WebViewConfig
        get() = WebViewConfig(forgotPasswordUrl, type = WebViewType.STATELESS_WEB_VIEW)

    /**
     * Being a getter, this resolves the URL from the app config each time createWebViewConfig
     * is read.
     */
    private val forgotPasswordUrl get() = pulsarConfiguration.findTechnicalParam(ForgotCredentialsBlueParams.FORGOT_PASSWORD_BLUE_URL_KEY)
}
