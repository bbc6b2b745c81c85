/*
 * Opens the agencies and cash machines page in the shared web view screen, with the URL taken from
 * the contact module configuration and a header-style stateless web view.
 */
package fr.lantabex.pulsar.contact.ui.agenciescashmachine

import fr.lantabex.pulsar.contact.R
import fr.lantabex.pulsar.contact.configuration.ContactParams
import fr.lantabex.pulsar.contact.configuration.findContactModuleConfiguration
import fr.lantabex.pulsar.sdk.configuration.formatTechnicalParam
import fr.lantabex.pulsar.sdk.ui.webview.GenericWebViewActivity
import fr.lantabex.pulsar.sdk.ui.webview.WebViewConfig
import fr.lantabex.pulsar.sdk.ui.webview.WebViewType

internal class AgenciesAndCashMachineActivity : GenericWebViewActivity() {

    private val agencyFlag: Boolean = false
    /**
     * The getter is re-evaluated on each access, so the URL and the title are read again every
     * time.
     */
    override val webViewConfig: WebViewConfig
        get() = WebViewConfig(
            url = pulsarConfiguration.findContactModuleConfiguration()
                .formatTechnicalParam(ContactParams.AGENCY_CASH_MACHINE),
            title = getString(R.string.v),
            type = WebViewType.STATELESS_WEB_VIEW_HEADER
        )

    /**
     * agencyFlag is a fixed false value, so this screen always reports keep-alive as disabled.
     */
    override val isKeepAliveEnabled: Boolean get() = agencyFlag
}
