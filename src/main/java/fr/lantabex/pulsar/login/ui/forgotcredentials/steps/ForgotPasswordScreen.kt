/*
 * Builds the forgot-password step as a scrollable column: a centred title, then a description and
 * two icon-labelled options, then a docked primary button. The only way out of the screen is that
 * button, which calls the event handler's onNextClicked. GetContent is shared with the preview, so
 * both show the same body text and options. The preview shows the title in its top bar and leaves
 * out the button, so it needs no handler.
 */
package fr.lantabex.pulsar.login.ui.forgotcredentials.steps

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import fr.lantabex.pulsar.compose.theme.getBodyMBold
import fr.lantabex.pulsar.compose.theme.getTitleMMedium
import fr.lantabex.pulsar.compose.ui.ButtonPrimary
import fr.lantabex.pulsar.compose.ui.container
import fr.lantabex.pulsar.compose.ui.ButtonDock
import fr.lantabex.pulsar.compose.utils.Paddings
import fr.lantabex.pulsar.login.R
import fr.lantabex.pulsar.login.ui.forgotcredentials.ForgotCredentialsEventHandler

/**
 * Holds no state of its own; the handler is used only for the button tap.
 */
@Composable
fun ForgotPasswordScreen(eventHandler: ForgotCredentialsEventHandler) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
    ) {
        Text(
            text = stringResource(id = R.string.forgot_password_title),
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = Paddings.spacing16, top = Paddings.spacing24, end = Paddings.spacing16),
            style = MaterialTheme.typography.getTitleMMedium(),
            textAlign = TextAlign.Center
        )
        // GetContent emits its texts straight into this Column, so they stack below the title in
        // call order.
        GetContent()
        // Pushes the dock button to the bottom of the screen
        Spacer(modifier = Modifier.weight(1f))
        GetDockButton(eventHandler)
    }
}

/**
 * Emits three sibling composables with no wrapper of its own, so their arrangement comes from the
 * caller's layout.
 */
@Composable
private fun GetContent() {
    Text(
        text = stringResource(id = R.string.forgot_password_description),
        modifier = Modifier.padding(start = Paddings.spacing16, top = Paddings.spacing24, end = Paddings.spacing16),
        style = MaterialTheme.typography.getBodyMBold()
    )
    ForgotIdentifierTextWithIcon(
        leadingIconResourceId = R.drawable.forgot_password_first_icon,
        text = stringResource(id = R.string.forgot_password_first_option)
    )
    ForgotIdentifierTextWithIcon(
        leadingIconResourceId = R.drawable.forgot_password_second_icon,
        text = stringResource(id = R.string.forgot_password_second_option),
    )
}

@Composable
private fun GetDockButton(eventHandler: ForgotCredentialsEventHandler) {
    ButtonDock {
        ButtonPrimary(
            text = stringResource(id = R.string.forgot_password_button),
            modifier = Modifier
                .fillMaxWidth()
                .padding(Paddings.spacing16),
            onClick = { eventHandler.onNextClicked() },
        )
    }
}

/**
 * Reuses the title string for the top bar and passes only GetContent, so no event handler is
 * needed.
 */
@Composable
fun PreviewForgotPasswordScreen() = container(
    topBar = { Text(text = stringResource(id = R.string.forgot_password_title)) },
    content = { GetContent() }
)
