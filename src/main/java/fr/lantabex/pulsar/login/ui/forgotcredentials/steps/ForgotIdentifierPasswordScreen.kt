/*
 * Shows one step of a password-entry screen: a centered title at the top, then an on-screen
 * keyboard, then a primary button pinned below it. The composable holds no state of its own. It
 * draws what `state` holds and sends every user action to `eventHandler`. Key presses and
 * deletions go to the handler's password callbacks, and the typed value comes back through
 * `state.password` on the next recomposition. The button is enabled only when `state.showValidate`
 * is true, and a click calls `onNextClicked`.
 */
package fr.lantabex.pulsar.login.ui.forgotcredentials.steps

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import fr.lantabex.pulsar.compose.theme.titleMMedium
import fr.lantabex.pulsar.compose.ui.Container
import fr.lantabex.pulsar.compose.ui.ThemedContainer
import fr.lantabex.pulsar.compose.ui.VirtualKeyboard
import fr.lantabex.pulsar.compose.ui.buttonPrimary
import fr.lantabex.pulsar.compose.utils.Paddings
import fr.lantabex.pulsar.login.R
import fr.lantabex.pulsar.login.ui.forgotcredentials.ForgotCredentialsEventHandler
import fr.lantabex.pulsar.login.ui.forgotcredentials.ForgotCredentialsViewState
import fr.lantabex.pulsar.login.ui.forgotcredentials.PreviewForgotIdentifierPasswordScreen

@Composable
internal fun ForgotIdentifierPasswordScreen(
    state: ForgotCredentialsViewState.InputPassword,
    eventHandler: ForgotCredentialsEventHandler,
) {
    // The Box has one child, so `TopEnd` only sets where the Column sits if the Column is smaller
    // than the Box.
    Box(contentAlignment = Alignment.TopEnd) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = Paddings.spacing16,
                        top = Paddings.spacing24,
                        end = Paddings.spacing16,
                    ),
                text = stringResource(R.string.k0),
                style = MaterialTheme.typography.titleMMedium,
                textAlign = TextAlign.Center,
            )
            // The weighted Spacer takes all vertical space the other children leave, which keeps
            // the title at the top and pushes the keyboard and button to the bottom.
            Spacer(modifier = Modifier.weight(1f))
            // The arguments are positional: the current entry, then the key callback, then the
            // delete callback. Swapping the two method references would swap typing and deleting.
            VirtualKeyboard(
                state.password,
                eventHandler::onPasswordKeyClicked,
                eventHandler::onDeletePasswordEntryClicked,
            )
            ThemedContainer {
                // If `showValidate` is false, the button ignores clicks, so `onNextClicked` can
                // only be reached while the state allows it.
                buttonPrimary(
                    text = stringResource(R.string.Q),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(Paddings.spacing16),
                    isEnabled = state.showValidate,
                    onClick = { eventHandler.onNextClicked() },
                )
            }
        }
    }
}

/**
 * The preview draws the shared preview composable, so what it shows depends on that function's
 * sample state.
 */
@Composable
@Preview
private fun Preview() {
    PreviewForgotIdentifierPasswordScreen()
}
