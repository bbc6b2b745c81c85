/*
 * Shows a text message on a full-height screen, with a close button below it. The message comes
 * from a StringFactory. It is resolved against the current Context, turned into spanned text and
 * then into annotated text, so markup in the string keeps its styling. The text sits in its own
 * scrolling column. A weighted spacer holds the button container at the bottom, and a tap on the
 * button goes straight to the caller's callback.
 */
package fr.lantabex.pulsar.subscriptionmanagement.ui.myrequests.showmore

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import fr.lantabex.pulsar.compose.theme.textColor
import fr.lantabex.pulsar.compose.ui.ActionButton
import fr.lantabex.pulsar.compose.ui.BottomButtonContainer
import fr.lantabex.pulsar.compose.ui.PreviewContainer
import fr.lantabex.pulsar.compose.utils.Paddings
import fr.lantabex.pulsar.compose.utils.extension.text.toAnnotatedString
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.toSpanned
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolve
import fr.lantabex.pulsar.subscriptionmanagement.R

/**
 * Shows the given message in a scrollable area with a close button at the bottom.
 */
@Composable
internal fun ShowMoreScreen(
    message: StringFactory,
    onClickCloseButton: () -> Unit
) {
    // The outer column fills the screen so that the weighted spacer below has spare height to
    // take.
    Column(
        modifier = Modifier.fillMaxSize()
    ) {
        // Only this inner column scrolls, and the button container is outside it, so the button
        // does not scroll with the text.
        Column(
            modifier = Modifier.verticalScroll(rememberScrollState())
        ) {
            // Padding is set on the start, top and end but not the bottom, so the text sits
            // directly on whatever follows it.
            Text(
                text = message.resolve(LocalContext.current).toSpanned().toAnnotatedString(),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = Paddings.default,
                        top = Paddings.small,
                        end = Paddings.default
                    ),
                color = MaterialTheme.colorScheme.textColor(),
            )
        }
        // The spacer takes whatever height is left over. This pushes the button container to the
        // bottom when the text is short, and it shrinks to zero when the text uses up the space.
        Spacer(modifier = Modifier.weight(1f))
        BottomButtonContainer {
            // The screen keeps no state of its own, and the click is handed to onClickCloseButton
            // as it is.
            ActionButton(
                text = stringResource(id = R.string.close_button),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(Paddings.default),
                onClick = onClickCloseButton
            )
        }
    }
}

@Composable
fun Preview() {
    PreviewContainer(
        { },
        { }
    )
}
