/*
 * Keeps two composable lambdas as static values of one object, built once when it first loads: one
 * draws the top app bar with the forgot-password title, the other draws the forgot-password
 * screen.
 */
package fr.lantabex.pulsar.login.ui.forgotcredentials.steps

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import fr.lantabex.pulsar.compose.ui.TopAppBarNeo
import fr.lantabex.pulsar.login.R
import fr.lantabex.pulsar.login.ui.forgotcredentials.ForgotCredentialsEventHandler

internal object ForgotPasswordScreenSingletons {

    /**
     * The title is read through stringResource, so it follows the resources of the current locale.
     */
    @JvmStatic
    val `lambda-1`: @Composable () -> Unit = {
        TopAppBarNeo(
            title = stringResource(id = R.string.forgot_password_title)
        )
    }

    @JvmStatic
    val `lambda-2`: @Composable (PaddingValues) -> Unit = {
        // Every handler callback falls back to the interface's default implementation
        ForgotPasswordScreen(
            eventHandler = object : ForgotCredentialsEventHandler {
            }
        )
    }
}
