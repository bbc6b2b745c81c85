/*
 * Picks one of two paths from a feature flag when content is initialised. With the RPSSO
 * deprecation feature off, it opens a stateless web view on a URL from the technical parameters
 * and closes itself. With it on, it shows its own layout: a card whose elevation follows scrolling
 * and a button that closes the screen.
 */
package fr.lantabex.pulsar.sdkblue.ui.alerts

import android.os.Bundle
import fr.lantabex.pulsar.sdk.configuration.findTechnicalParam
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.ui.AbstractActivity
import fr.lantabex.pulsar.sdk.ui.controller.navigation.startWebViewWithUniversalLink
import fr.lantabex.pulsar.sdk.ui.webview.WebViewType
import fr.lantabex.pulsar.sdkblue.R
import fr.lantabex.pulsar.sdkblue.configuration.CyberFeatures
import fr.lantabex.pulsar.sdkblue.configuration.CyberParams
import fr.lantabex.pulsar.sdkblue.databinding.AlertsActivityBinding
import fr.lantabex.pulsar.ui.utils.animateCardElevation

internal class AlertsActivity : AbstractActivity() {
    /**
     * Inflated on first access only, so the web view path never inflates the layout. No locking is
     * used because it is only touched from activity callbacks.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        AlertsActivityBinding.inflate(layoutInflater)
    }

    override val isNavigationEnabled = true

    override val containerId: Int = R.id.e

    override fun initContent(savedInstanceState: Bundle?) {
        // A disabled flag sends the user to the configured URL instead of the local screen.
        if (!pulsarConfiguration.isFeatureEnabled(CyberFeatures.RPSSO_DEPRECATION)) {
            startWebViewWithUniversalLink(
                pulsarConfiguration,
                pulsarConfiguration.findTechnicalParam(CyberParams.ALERT_NOTIFICATION_URL_KEY),
                getString(R.string.b),
                WebViewType.STATELESS_WEB_VIEW_HEADER
            )
            // Finishing right after launching the web view keeps this empty activity out of the
            // back stack.
            finish()

        } else {
            setContentView(binding.root)

            // Ties the card elevation to the scroll view's scroll position.
            binding.cardView.animateCardElevation(
                scrollView = binding.scrollView
            )

            binding.button.setOnClickListener {
                this@AlertsActivity.finish()
            }
        }

    }

}
