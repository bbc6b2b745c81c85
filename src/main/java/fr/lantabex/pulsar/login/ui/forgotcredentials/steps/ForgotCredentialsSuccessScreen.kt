/*
 * Shows the last step of the forgot-credentials flow: a shared success header, a centred message
 * whose text comes from the given credential type, and a primary button under a flexible gap.
 * Pressing the button only forwards onNextClicked to the event handler, so what happens next is up
 * to that handler.
 */
package fr.lantabex.pulsar.login.ui.forgotcredentials.steps

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import fr.lantabex.pulsar.compose.ui.Container
import fr.lantabex.pulsar.compose.ui.ThemedContainer
import fr.lantabex.pulsar.compose.ui.buttonPrimary
import fr.lantabex.pulsar.compose.utils.Paddings
import fr.lantabex.pulsar.login.R
import fr.lantabex.pulsar.login.ui.forgotcredentials.ForgotCredentialType
import fr.lantabex.pulsar.login.ui.forgotcredentials.ForgotCredentialsEventHandler
import fr.lantabex.pulsar.login.ui.forgotcredentials.PreviewForgotCredentialsSuccessScreen
import fr.lantabex.pulsar.login.ui.forgotcredentials.common.ForgotCredentialsHeaderSuccessScreen

@Composable
fun ForgotCredentialsSuccessScreen(
    eventHandler: ForgotCredentialsEventHandler,
    forgotCredentialType: ForgotCredentialType,
) {
    Column {
        ForgotCredentialsHeaderSuccessScreen()
        // The message differs by credential type; descriptionSuccess has to be a string resource
        // id because it is resolved with stringResource here.
        Text(
            text = stringResource(forgotCredentialType.descriptionSuccess),
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = Paddings.spacing16,
                    top = Paddings.spacing24,
                    end = Paddings.spacing16
                ),
            textAlign = TextAlign.Center,
        )
        // The weighted spacer takes the height left in the Column after the header and message, so
        // the button sits below it at the end.
        Spacer(modifier = Modifier.weight(1f))
        ThemedContainer {
            buttonPrimary(
                text = stringResource(R.string.M),
                modifier = Modifier.fillMaxWidth().padding(Paddings.spacing16),
            ) {
                eventHandler.onNextClicked()
            }
        }
    }
}

/**
 * Design-time preview that hands off to the shared preview helper.
 */
@Composable
private fun Preview() {
    PreviewForgotCredentialsSuccessScreen()
}
