/*
 * Contract for building authentication intents. The home variant takes the same inputs as the
 * plain one plus a showHome flag, and both accept an optional operation title and keyring id.
 */
package fr.lantabex.pulsar.sdk.ui.controller.navigation

import android.app.Activity
import android.content.Intent

interface ProfileNavigationProvider {

    fun createAuthenticationIntent(
        activity: Activity,
        operationTitle: String?,
        threeDS: Boolean,
        keyringId: String?,
        authenticated: Boolean
    ): Intent

    fun createAuthenticationHomeIntent(
        activity: Activity,
        showHome: Boolean,
        operationTitle: String?,
        threeDS: Boolean,
        keyringId: String?,
        authenticated: Boolean
    ): Intent
}
