/*
 * Shows the end of a SecurPass password reset, picking its content from the state passed in by the
 * caller. Until the state is Success it shows a loading indicator. Once it is Success, it shows a
 * header, a centred message and a bottom button. The button forwards to the event handler's
 * onClose. The screen keeps no state of its own, except the loader state it remembers in the
 * loading branch.
 */
package fr.lantabex.pulsar.login.ui.forgotcredentials.securpass

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import fr.lantabex.pulsar.compose.ui.Container
import fr.lantabex.pulsar.compose.ui.ThemedContainer
import fr.lantabex.pulsar.compose.ui.ContentLoader
import fr.lantabex.pulsar.compose.ui.LoaderValue
import fr.lantabex.pulsar.compose.ui.Container
import fr.lantabex.pulsar.compose.ui.buttonPrimary
import fr.lantabex.pulsar.compose.ui.rememberLoaderState
import fr.lantabex.pulsar.compose.utils.Paddings
import fr.lantabex.pulsar.login.R
import fr.lantabex.pulsar.login.ui.forgotcredentials.common.ForgotCredentialsHeaderSuccessScreen

@Composable
internal fun ForgotPasswordWithSecurPassSuccessScreen(state: ForgotPasswordWithSecurPassState, eventHandler: ForgetPasswordWithSecurPassEventHandler) {
    // Every state other than Success, including Loading, falls through to the loader, so a new
    // state subclass shows the spinner until it gets its own branch here.
    when (state) {
        is ForgotPasswordWithSecurPassState.Success -> ForgotPasswordWithSecurPassSuccessScreenLoaded(eventHandler)
        else -> ForgotPasswordWithSecurPassSuccessScreenLoading()
    }
}

@Composable
private fun ForgotPasswordWithSecurPassSuccessScreenLoaded(eventHandler: ForgetPasswordWithSecurPassEventHandler) {
    Column {
        ForgotCredentialsHeaderSuccessScreen()
        Text(
            stringResource(id = R.string.forgot_password_with_securpass_success_message),
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = Paddings.spacing16, top = Paddings.spacing24, end = Paddings.spacing16),
            textAlign = TextAlign.Center
        )
        // Weight 1f takes up the Column's leftover height, which pushes the button container down
        // to the bottom.
        Spacer(modifier = Modifier.weight(1f))
        ThemedContainer {
            // The click only forwards to onClose; leaving the screen is left to the handler.
            buttonPrimary(
                stringResource(id = R.string.forgot_password_with_securpass_success_button),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(Paddings.spacing16),
                onClick = { eventHandler.onClose() }
            )
        }
    }
}

@Composable
private fun ForgotPasswordWithSecurPassSuccessScreenLoading() {
    // The loader starts as LOADING and is remembered, so the value is kept across recompositions
    // while this branch stays on screen.
    ContentLoader(
        loaderState = rememberLoaderState(initialValue = LoaderValue.LOADING),
        message = R.string.forgot_password_with_securpass_loading_message
    )
}

@Preview
@Composable
private fun Preview() {
    // Only the loaded branch is previewed, with a handler whose onClose does nothing.
    Container(
        content = { _ ->
            ForgotPasswordWithSecurPassSuccessScreenLoaded(
                eventHandler = object : ForgetPasswordWithSecurPassEventHandler {
                    override fun onClose() = Unit
                }
            )
        }
    )
}
