/*
 * Holds one reusable composable lambda that draws the SecurPass forgot-password top app bar, with
 * its title read from string resources.
 */
package fr.lantabex.pulsar.login.ui.forgotcredentials.securpass

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import fr.lantabex.pulsar.compose.ui.TopAppBarNeo
import fr.lantabex.pulsar.login.R

object ComposableSingletonsForgotPasswordWithSecurPassActivity {
    val forgotPasswordActivityLambda: @Composable () -> Unit = {
        TopAppBarNeo(
            stringResource(id = R.string.forgot_password_securpass_title)
        )
    }
}
