/*
 * Opens a web view screen on one of two configured Cozynergy addresses. A required Boolean intent
 * extra picks both the address and the screen title. createFragment builds the WebViewConfig from
 * the module configuration and hands it to CozynergyWebViewFragment, and the extra is read lazily
 * the first time createFragment needs it.
 */
package fr.lantabex.pulsar.greencoach.ui.webview

import android.os.Build
import fr.lantabex.pulsar.greencoach.R
import fr.lantabex.pulsar.greencoach.configuration.GreenCoachParams
import fr.lantabex.pulsar.greencoach.configuration.findModuleConfiguration
import fr.lantabex.pulsar.sdk.configuration.formatTechnicalParam
import fr.lantabex.pulsar.sdk.domain.repository.digitalparameter.findBank
import fr.lantabex.pulsar.sdk.ui.webview.GenericWebViewActivity
import fr.lantabex.pulsar.sdk.ui.webview.WebViewConfig
import fr.lantabex.pulsar.sdk.ui.webview.WebViewType

class CozynergyActivity : GenericWebViewActivity() {

    /**
     * Read once, on first access. It throws IllegalStateException when the extras are missing or
     * the key holds no Boolean, so launching without the extra fails only when the fragment is
     * created.
     */
    private val portalFlag: Boolean by lazy {
        intent?.extras?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("GREENCOACH_INTENT_COZYNERGY_PORTAL", Boolean::class.javaObjectType)
            } else {
                it.get("GREENCOACH_INTENT_COZYNERGY_PORTAL") as? Boolean
            }
        } ?: throw IllegalStateException("Missing intent parameter for key: GREENCOACH_INTENT_COZYNERGY_PORTAL")
    }

    override val menuResId: Int? get() = PROFILE_MENU

    override fun createFragment(config: WebViewConfig?, postParams: String?): CozynergyWebViewFragment {
        val url = if (portalFlag) {
            pulsarConfiguration.findModuleConfiguration().formatTechnicalParam(GreenCoachParams.COZYNERGY_PORTAIL_URL_KEY)
        } else {
            // The literal text "bankCode" in the configured address is replaced by the bank's
            // short name, or removed when no bank is found.
            pulsarConfiguration.findModuleConfiguration().formatTechnicalParam(GreenCoachParams.COZYNERGY_URL_KEY)
                .replace("bankCode", pulsarConfiguration.findBank()?.shortName.orEmpty())
        }
        val title = getString(if (portalFlag) R.string.green_coach_cozynergy_portal_title else R.string.green_carbon_footprint_cozynergy_activity_title)
        val webViewType = WebViewType.STATELESS_WEB_VIEW_HEADER
        return CozynergyWebViewFragment.newInstance(
            WebViewConfig(url, title, webViewType)
        )
    }

    companion object {
        private val PROFILE_MENU = R.menu.menu_cozynergy
    }

}
