/*
 * Performs a PromoAction from an Activity. Deep links go to the navigation provider with the
 * failure callback as fallback, internal pages open in the SDK web view, and external actions are
 * handed to openUrl. The configuration, provider, optional web view type and callback are fixed at
 * construction and reused for every call.
 */
package fr.lantabex.pulsar.promo.ui.model

import android.app.Activity
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.ui.controller.navigation.DeepLinkNavigationProvider
import fr.lantabex.pulsar.sdk.ui.controller.navigation.startWebViewWithUniversalLink
import fr.lantabex.pulsar.sdk.ui.webview.WebViewType
import fr.lantabex.pulsar.sdk.utils.extension.android.openUrl

data class PromoDeepLink(
    private val configuration: PulsarConfiguration,
    private val deepLinkNavigationProvider: DeepLinkNavigationProvider,
    private val webViewType: WebViewType?,
    private val deepLinkFailCallback: () -> Unit
) {

    fun navigate(activity: Activity, action: PromoAction) {
        when (action) {
            is DeepLinkAction -> {
                // The provider gets deepLinkFailCallback as its fallback, so whether it runs is
                // decided there.
                deepLinkNavigationProvider.navigateToDeepLink(
                    pulsarConf = configuration,
                    activity = activity,
                    deepLink = action.deepLinkId,
                    fallback = deepLinkFailCallback
                )
            }
            is InternalWebAction -> {
                activity.startWebViewWithUniversalLink(
                    configuration = configuration,
                    url = action.url,
                    title = action.title.orEmpty(),
                    type = webViewType ?: if (action.title.isNullOrBlank()) {
                        WebViewType.STATELESS_WEB_VIEW
                    } else {
                        WebViewType.STATELESS_WEB_VIEW_HEADER
                    }
                )
            }
            is ExternalWebAction -> {
                // The url may be empty when the mapper found none.
                activity.openUrl(action.url)
            }
        }
    }
}
