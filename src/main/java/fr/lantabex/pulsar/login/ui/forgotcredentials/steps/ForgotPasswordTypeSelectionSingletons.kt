/*
 * Keeps two composable lambdas as static values of one object: one draws a top app bar titled for
 * the forgot-password type choice, the other draws the type selection screen.
 */
package fr.lantabex.pulsar.login.ui.forgotcredentials.steps

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import fr.lantabex.pulsar.compose.ui.TopAppBarNeo
import fr.lantabex.pulsar.login.R

internal object ForgotPasswordTypeSelectionSingletons {

    @JvmStatic
    val `lambda-1`: @Composable () -> Unit = {
        TopAppBarNeo(
            title = stringResource(id = R.string.forgot_password_type_selection_title)
        )
    }

    /**
     * Both click callbacks are empty lambdas, so tapping either option does nothing here.
     */
    @JvmStatic
    val `lambda-2`: @Composable (PaddingValues) -> Unit = {
        ForgotPasswordTypeSelectionScreen(
            onSecurPassClicked = {},
            onFillInformationClicked = {}
        )
    }
}
