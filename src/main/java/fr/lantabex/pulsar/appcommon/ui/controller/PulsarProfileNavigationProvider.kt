/*
 * Builds authentication intents through buildFraudIntent with the stored configuration; the plain
 * variant is the home variant with showHome set to false.
 */
package fr.lantabex.pulsar.appcommon.ui.controller

import android.app.Activity
import android.content.Intent
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.ui.controller.navigation.ProfileNavigationProvider
import fr.lantabex.pulsar.sdk.ui.controller.navigation.buildFraudIntent

class PulsarProfileNavigationProvider(private val configuration: PulsarConfiguration) : ProfileNavigationProvider {
    override fun createAuthenticationIntent(
        activity: Activity,
        operationTitle: String?,
        threeDS: Boolean,
        keyringId: String?,
        authenticated: Boolean
    ): Intent = createAuthenticationHomeIntent(activity, false, operationTitle, threeDS, keyringId, authenticated)

    override fun createAuthenticationHomeIntent(
        activity: Activity,
        showHome: Boolean,
        operationTitle: String?,
        threeDS: Boolean,
        keyringId: String?,
        authenticated: Boolean
    ): Intent {
        // orEmpty turns a null operationTitle or keyringId into an empty string, so
        // buildFraudIntent never receives null for either; the other flags pass through unchanged.
        return activity.buildFraudIntent(configuration, showHome, operationTitle.orEmpty(), threeDS, keyringId.orEmpty(), authenticated)
    }
}
