/*
 * Hosts the protected-users web view. It builds a stateless, header-style WebViewConfig whose URL
 * is the login module's DPW_FOR_PROTECTED_USERS technical parameter and whose two menu labels feed
 * the fragment's menu. It creates that fragment and finalizes disconnection whenever the close
 * action is handled.
 */
package fr.lantabex.pulsar.login.ui.onboarding

import fr.lantabex.pulsar.login.R
import fr.lantabex.pulsar.login.configuration.LoginParams
import fr.lantabex.pulsar.login.configuration.findLoginModule
import fr.lantabex.pulsar.sdk.configuration.formatTechnicalParam
import fr.lantabex.pulsar.sdk.ui.controller.navigation.LogoutManager
import fr.lantabex.pulsar.sdk.ui.webview.GenericWebViewActivity
import fr.lantabex.pulsar.sdk.ui.webview.WebViewConfig
import fr.lantabex.pulsar.sdk.ui.webview.WebViewType
import org.koin.android.ext.android.inject

class DpwForProtectedUsersWebviewActivity : GenericWebViewActivity() {

    private val logoutManager: LogoutManager by inject()

    /**
     * Recomputed on every access, as is webViewConfig.
     */
    private val dpwUrl: String
        get() {
            val loginModule = pulsarConfiguration.findLoginModule()
            return loginModule.formatTechnicalParam(LoginParams.DPW_FOR_PROTECTED_USERS)
        }

    override val webViewConfig: WebViewConfig
        get() = WebViewConfig(
            url = dpwUrl,
            title = " ",
            type = WebViewType.STATELESS_WEB_VIEW_HEADER,
            menuOptionsText = listOf(getString(R.string.n1), getString(R.string.d0))
        )

    override fun createFragment(webViewConfig: WebViewConfig?, postParams: String?): DpwForProtectedUsersWebViewFragment =
        DpwForProtectedUsersWebViewFragment.newInstance(webViewConfig, postParams)

    override fun handleCloseAction(): Boolean {
        // Disconnection is finalized before the parent's close handling, whose result is returned
        // unchanged.
        logout()
        return super.handleCloseAction()
    }

    private fun logout() {
        logoutManager.finalizeDisconnection(this)
    }
}
