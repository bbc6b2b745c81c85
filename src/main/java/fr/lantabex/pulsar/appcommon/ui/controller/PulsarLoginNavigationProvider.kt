/*
 * Builds intents for the configuration's LOST_IDENTIFIER_MAIN and LOST_PASSWORD_MAIN screens, each
 * carrying a flag naming the originating page and a ForgotCredentialType ordinal.
 */
package fr.lantabex.pulsar.appcommon.ui.controller

import android.app.Activity
import android.content.Intent
import androidx.core.os.bundleOf
import fr.lantabex.pulsar.login.ui.forgotcredentials.ForgotCredentialType
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.ui.controller.navigation.LoginNavigationProvider
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationParameters

class PulsarLoginNavigationProvider(private val configuration: PulsarConfiguration) : LoginNavigationProvider {
    /**
     * Returns an intent for LOST_IDENTIFIER_MAIN marked as coming from the identifier page, with
     * credential type LOGIN.
     */
    override fun createLoginIntent(activity: Activity): Intent {
        // CREDENTIAL_TYPE is sent as the enum ordinal, so reordering ForgotCredentialType entries
        // changes which type the receiving screen sees.
        return configuration.prepareIntent(
            context = activity,
            key = NavigationKey.LOST_IDENTIFIER_MAIN,
            navigationParameters = NavigationParameters(
                bundle = bundleOf(
                    "LOGIN_NAVIGATION_COME_FROM_IDENTIFIER_PAGE" to true,
                    "CREDENTIAL_TYPE" to ForgotCredentialType.LOGIN.ordinal
                )
            )
        )
    }

    /**
     * Returns an intent for LOST_PASSWORD_MAIN marked as coming from the password page, with the
     * PASSWORD ordinal as credential type.
     */
    override fun createLogoutIntent(activity: Activity): Intent {
        return configuration.prepareIntent(
            context = activity,
            key = NavigationKey.LOST_PASSWORD_MAIN,
            navigationParameters = NavigationParameters(
                bundle = bundleOf(
                    "LOGIN_NAVIGATION_COME_FROM_PASSWORD_PAGE" to true,
                    "CREDENTIAL_TYPE" to ForgotCredentialType.PASSWORD.ordinal
                )
            )
        )
    }
}
