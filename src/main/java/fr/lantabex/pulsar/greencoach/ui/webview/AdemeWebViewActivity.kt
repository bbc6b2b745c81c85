/*
 * Opens a web view screen whose address comes from the module configuration. It hands the work to
 * an AdemeWebViewFragment built with its own WebViewConfig, so the URL, title and view type are
 * all fixed here.
 */
package fr.lantabex.pulsar.greencoach.ui.webview

import fr.lantabex.pulsar.greencoach.R
import fr.lantabex.pulsar.greencoach.configuration.GreenCoachParams
import fr.lantabex.pulsar.greencoach.configuration.findModuleConfiguration
import fr.lantabex.pulsar.sdk.configuration.formatTechnicalParam
import fr.lantabex.pulsar.sdk.ui.webview.GenericWebViewActivity
import fr.lantabex.pulsar.sdk.ui.webview.WebViewConfig
import fr.lantabex.pulsar.sdk.ui.webview.WebViewType

class AdemeWebViewActivity : GenericWebViewActivity() {

    /**
     * The URL is the ADEME_URL_KEY technical parameter of the found module configuration, and the
     * title is a string resource.
     */
    override fun createFragment(config: WebViewConfig?, postParams: String?): AdemeWebViewFragment =
        AdemeWebViewFragment.newInstance(
            webViewConfig = WebViewConfig(
                url = pulsarConfiguration
                    .findModuleConfiguration()
                    .formatTechnicalParam(GreenCoachParams.ADEME_URL_KEY),
                title = getString(R.string.understanding_issues_entry_ademe_title),
                type = WebViewType.STATELESS_WEB_VIEW_HEADER
            )
        )
}
