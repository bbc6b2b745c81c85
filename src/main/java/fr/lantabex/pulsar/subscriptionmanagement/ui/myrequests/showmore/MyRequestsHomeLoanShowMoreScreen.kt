/*
 * Shows a message in a scrollable area with a close button under it, filling the screen.
 * ShowMoreScreen resolves the StringFactory with the current context, then converts it to a
 * Spanned and then to an AnnotatedString so that its spans can be displayed by the Compose Text. A
 * weighted Spacer pushes the button toward the bottom, and the button calls the caller's close
 * callback.
 */
package fr.lantabex.pulsar.subscriptionmanagement.ui.myrequests.showmore

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import fr.lantabex.pulsar.compose.ui.ButtonPrimary
import fr.lantabex.pulsar.compose.ui.container
import fr.lantabex.pulsar.compose.ui.PreviewContainer
import fr.lantabex.pulsar.compose.utils.Paddings
import fr.lantabex.pulsar.compose.utils.extension.text.toAnnotatedString
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.toSpanned
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.subscriptionmanagement.R

@Preview
@Composable
fun Preview() {
    // This preview shows only an empty PreviewContainer and does not render ShowMoreScreen.
    PreviewContainer(
        content = { }
    )
}

@Composable
fun ShowMoreScreen(
    message: StringFactory,
    onClickCloseButton: () -> Unit
) {
    Column(Modifier.fillMaxSize()) {
        // Only the message is inside the vertical scroll; the spacer and button stay outside it.
        Column(Modifier.verticalScroll(rememberScrollState())) {
            Text(
                message.resolveString(LocalContext.current).toSpanned().toAnnotatedString(),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = Paddings.spacing16,
                        top = Paddings.spacing24,
                        end = Paddings.spacing16
                    )
            )
        }

        // When the message is short, the weight gives the Spacer the leftover height so the button
        // sits at the bottom.
        Spacer(Modifier.weight(1f))

        container {
            ButtonPrimary(
                stringResource(R.string.close),
                Modifier
                    .fillMaxWidth()
                    .padding(Paddings.spacing16),
                onClick = { onClickCloseButton() }
            )
        }
    }
}
