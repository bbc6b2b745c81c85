/*
 * Contract for opening a deep-link string from an Activity, given a configuration and a fallback
 * callback.
 */
package fr.lantabex.pulsar.sdk.ui.controller.navigation

import android.app.Activity
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration

interface DeepLinkNavigationProvider {
    fun navigateToDeepLink(
        pulsarConf: PulsarConfiguration,
        activity: Activity,
        deepLink: String,
        fallback: () -> Unit
    )
}
