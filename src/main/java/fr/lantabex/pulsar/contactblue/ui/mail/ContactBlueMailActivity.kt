/*
 * Acts as a pass-through screen: when its content is initialised it launches a stateless web view
 * on the contact form URL built from the module configuration's parameter, then finishes itself
 * straight away.
 */
package fr.lantabex.pulsar.contactblue.ui.mail

import android.os.Bundle
import fr.lantabex.pulsar.contactblue.R
import fr.lantabex.pulsar.contactblue.configuration.ContactBlueParams
import fr.lantabex.pulsar.contactblue.configuration.findModuleConfiguration
import fr.lantabex.pulsar.sdk.configuration.formatTechnicalParam
import fr.lantabex.pulsar.sdk.ui.AbstractActivity
import fr.lantabex.pulsar.sdk.ui.controller.navigation.startWebViewWithUniversalLink
import fr.lantabex.pulsar.sdk.ui.webview.WebViewType

class ContactBlueMailActivity : AbstractActivity() {
    private val menuRes = R.menu.contact_blue_mail_menu

    override val menuResId: Int? get() = menuRes

    override fun initContent(savedInstanceState: Bundle?) {
        startWebViewWithUniversalLink(
            pulsarConfiguration,
            pulsarConfiguration.findModuleConfiguration().formatTechnicalParam(ContactBlueParams.NEW_CONTACT_FORM_BLUE_URL_KEY),
            type = WebViewType.STATELESS_WEB_VIEW
        )
        // Runs after the launch, so this activity leaves the back stack and pressing back from the
        // web view does not return here.
        finish()
    }
}
