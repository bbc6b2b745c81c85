/*
 * Resolves a deep-link string into an app screen: the handler parses it, DeepLink.from matches it
 * to a known link, and the configuration navigates there with the link key and parameters packed
 * into a bundle; unknown links go to the caller's fallback.
 */
package fr.lantabex.pulsar.appcommon.ui.controller

import android.app.Activity
import androidx.core.os.bundleOf
import fr.lantabex.pulsar.appcommon.configuration.findExtraMenuModule
import fr.lantabex.pulsar.appcommon.ui.extra.ExtraMenuFeatures
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.ui.controller.navigation.DeepLinkHandler
import fr.lantabex.pulsar.sdk.ui.controller.navigation.DeepLinkNavigationProvider
import fr.lantabex.pulsar.sdk.ui.deeplink.DeepLink
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationParameters

class PulsarDeepLinkNavigationProvider(private val deepLinkHandler: DeepLinkHandler) : DeepLinkNavigationProvider {
    override fun navigateToDeepLink(
        pulsarConf: PulsarConfiguration,
        activity: Activity,
        deepLink: String,
        fallback: () -> Unit
    ) {
        val parsedUrl = deepLinkHandler.parse(deepLink)
        val pulsarDeeplink = DeepLink.from(parsedUrl.deeplink, parsedUrl.parameters)
        // A null match means the string names no known deep link, so only the fallback runs and no
        // navigation happens.
        if (pulsarDeeplink == null) {
            fallback()
        } else {
            val navigationKey = when (pulsarDeeplink) {
                // Both simulator-hub links are redirected to subscription management when the
                // extra menu enables that feature; every other link uses its own navigation key.
                DeepLink.INSURANCES_SUBSCRIPTION_SIMULATORS_HUB,
                DeepLink.CREDIT_SUBSCRIPTION_SIMULATORS_HUB ->
                    if (pulsarConf.findExtraMenuModule()
                            .isFeatureEnabled(ExtraMenuFeatures.EXTRA_MENU_FEATURE_SUBSCRIPTION_MANAGEMENT)
                    ) {
                        // For example, CREDIT_SUBSCRIPTION_SIMULATORS_HUB with the feature on
                        // opens SUBSCRIPTION_MANAGEMENT_MAIN, yet DEEPLINK_KEY below still carries
                        // that link's own key.
                        NavigationKey.SUBSCRIPTION_MANAGEMENT_MAIN
                    } else {
                        pulsarDeeplink.navigationKey
                    }
                else -> pulsarDeeplink.navigationKey
            }

            // The bundle keys and EXTRA_DEEPLINK_BUNDLE name must match whatever reads them;
            // addStack is true only when this activity is the task root.
            pulsarConf.navigateTo(
                activity = activity,
                key = navigationKey,
                navigationParameters = NavigationParameters(
                    bundle = bundleOf(
                        "DEEPLINK_KEY" to pulsarDeeplink.key,
                        "DEEPLINK_PARAMETERS" to bundleOf(*parsedUrl.parameters.toTypedArray())
                    ),
                    bundleExtraName = "EXTRA_DEEPLINK_BUNDLE",
                    addStack = activity.isTaskRoot
                )
            )
        }
    }
}
