package fr.lantabex.pulsar.forgotcredentialsblue.ui

import fr.lantabex.pulsar.sdk.ui.webview.GenericWebViewActivity
import fr.lantabex.pulsar.sdk.ui.webview.WebViewType
import unnamed.ConfigKey
import unnamed.ConfigProvider
import unnamed.UrlResolver
import unnamed.WebViewConfig

class ForgotIdentifierBlueWebViewActivity : GenericWebViewActivity() {

    override val sessionPersisted = false

    override fun createWebViewConfig() = WebViewConfig(forgotIdentifierUrl, webViewType = WebViewType.STATELESS_WEB_VIEW)

    /**
     * Being a getter, the URL is resolved from the current app config on every access and never
     * cached.
     */
    private val forgotIdentifierUrl get() = UrlResolver.resolve(ConfigProvider.from(getAppConfig()), ConfigKey.FORGOT_IDENTIFIER_BLUE_URL_KEY)
}
