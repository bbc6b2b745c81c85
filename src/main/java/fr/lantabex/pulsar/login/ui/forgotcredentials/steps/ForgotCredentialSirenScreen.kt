/*
 * Shows a step of the forgot-credentials flow that asks for a number in a single numeric field and
 * lets the user continue once isNineDigits accepts the field text. The public screen stacks a
 * scrollable title and field above a flexible spacer and a bottom button dock. The field and the
 * button share the InputFieldNeoState held in the InputSiren state: the field edits it and the
 * button reads its text. Edits and clicks go to ForgotCredentialsEventHandler with no value
 * attached.
 */
package fr.lantabex.pulsar.login.ui.forgotcredentials.steps

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign

import fr.lantabex.pulsar.compose.theme.getTitleMMedium
import fr.lantabex.pulsar.compose.ui.ButtonDock
import fr.lantabex.pulsar.compose.ui.InputFieldConfigNeo
import fr.lantabex.pulsar.compose.ui.InputFieldNeoState
import fr.lantabex.pulsar.compose.ui.buttonPrimary
import fr.lantabex.pulsar.compose.ui.ClearIconInputFieldNeo
import fr.lantabex.pulsar.compose.ui.InputFieldNeo
import fr.lantabex.pulsar.compose.utils.Paddings
import fr.lantabex.pulsar.login.R
import fr.lantabex.pulsar.login.ui.forgotcredentials.ForgotCredentialsEventHandler
import fr.lantabex.pulsar.login.ui.forgotcredentials.ForgotCredentialsViewState
import fr.lantabex.pulsar.login.ui.forgotcredentials.PreviewForgotIdentifierSirenInputScreen
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.isNineDigits

/**
 * The enabled flag is recomputed on each recomposition from the shared field text, so the button
 * reacts to typing without any state of its own.
 */
@Composable
private fun BottomDockButton(
    handler: ForgotCredentialsEventHandler,
    siren: ForgotCredentialsViewState.InputSiren,
) {
    ButtonDock {
        buttonPrimary(
            text = stringResource(id = R.string.Q),
            modifier = Modifier
                .fillMaxWidth()
                .padding(Paddings.spacing16),
            isEnabled = siren.inputFieldState.text.text.isNineDigits(),
            onClick = { handler.onNextClicked() }
        )
    }
}

@Composable
fun ForgotCredentialInputSirenScreen(
    state: ForgotCredentialsViewState.InputSiren,
    eventHandler: ForgotCredentialsEventHandler
) {
    Box(
        modifier = Modifier
    ) {
        Column(modifier = Modifier.fillMaxHeight())
        {
            // Only the title and field scroll; the dock stays outside this column so it is not
            // scrolled away.
            Column(
                modifier = Modifier.verticalScroll(rememberScrollState()),
            ) {
                // The remember call has no key, so the field keeps the state object it got on
                // first composition even if a later InputSiren carries a different
                // inputFieldState.
                val sirenTextState = remember { state.inputFieldState }
                ScreenTitle()
                SirenField(sirenTextState, eventHandler)
            }
            // Inside the full-height column the weighted spacer takes all leftover height, pushing
            // the dock to the bottom.
            Spacer(modifier = Modifier.weight(1f))
            BottomDockButton(eventHandler, state)
        }
    }
}

@Composable
private fun Preview(
) {
    PreviewForgotIdentifierSirenInputScreen()
}

@Composable
private fun ScreenTitle() {
    val title = stringResource(id = R.string.m0)
    val style = MaterialTheme.typography.getTitleMMedium()
    // The 16 side padding matches the field below so both line up.
    Text(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = Paddings.spacing16,
                top = Paddings.spacing24,
                end = Paddings.spacing16
            ),
        text = title,
        style = style,
        textAlign = TextAlign.Center,
    )
}

@Composable
private fun SirenField(state: InputFieldNeoState, handler: ForgotCredentialsEventHandler) {
    // The onValueChanged lambda ignores the new value, so the handler has to read the text from
    // the shared state.
    InputFieldNeo(
        InputFieldConfigNeo(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = Paddings.spacing16,
                    top = Paddings.spacing24,
                    end = Paddings.spacing16,
                ),
            textState = state,
            label = stringResource(id = R.string.l0),
            keyboardType = KeyboardType.Number
        ),
        onValueChanged = {
            handler.onValueChanged()
        },
        icon = {
            ClearIconInputFieldNeo(fieldValue = state.text) {
                // Assigning an empty TextFieldValue resets both the text and the selection,
                // writing straight into the shared state.
                state.text = TextFieldValue()
            }
        }
    )
}
