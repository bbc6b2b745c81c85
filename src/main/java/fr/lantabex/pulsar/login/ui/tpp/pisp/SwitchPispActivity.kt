/*
 * Forwards an incoming PISP deep link to one of two screens. The PISP_NATIVE feature flag picks
 * the native screen or the web view screen, and the original URI is passed on unchanged.
 */
package fr.lantabex.pulsar.login.ui.tpp.pisp

import android.content.Intent
import android.os.Bundle
import fr.lantabex.pulsar.login.configuration.LoginFeatures
import fr.lantabex.pulsar.login.ui.tpp.pisp.nativepisp.LoginPispActivity
import fr.lantabex.pulsar.login.ui.tpp.pisp.webviewpisp.LoginPispWebViewActivity
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.ui.AbstractActivity

class SwitchPispActivity : AbstractActivity() {

    private var isNativeFlowEnabled = false

    override val isKeepAliveEnabled: Boolean
        get() = isNativeFlowEnabled

    override fun initContent(savedInstanceState: Bundle?) {
        // Forwards the deep link to the native or the web view PISP flow
        startActivity(
            (if (pulsarConfiguration.isFeatureEnabled(LoginFeatures.PISP_NATIVE)) {
                Intent(this, LoginPispActivity::class.java)
            } else {
                Intent(this, LoginPispWebViewActivity::class.java)
            }).setData(intent.data)
        )
    }
}
