package fr.lantabex.pulsar.forgotcredentialsblue.ui

import fr.lantabex.pulsar.sdk.ui.webview.GenericWebViewActivity
import fr.lantabex.pulsar.sdk.ui.webview.WebViewType
import unnamed.ConfigKey
import unnamed.ConfigProvider
import unnamed.UrlResolver
import unnamed.WebViewConfig

class ForgotPasswordBlueWebViewActivity : GenericWebViewActivity() {

    override val sessionPersisted = false

    override fun createWebViewConfig() = WebViewConfig(forgotPasswordUrl, webViewType = WebViewType.STATELESS_WEB_VIEW)

    /**
     * Being a getter, this resolves the URL from the app config each time createWebViewConfig
     * runs.
     */
    private val forgotPasswordUrl get() = UrlResolver.resolve(ConfigProvider.from(getAppConfig()), ConfigKey.FORGOT_PASSWORD_BLUE_URL_KEY)
}
