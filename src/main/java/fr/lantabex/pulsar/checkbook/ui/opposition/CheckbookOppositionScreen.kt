/*
 * Turns a checkbook opposition state into a screen. The screen is a scrollable list that opens
 * with a fixed handshake pictogram and then shows the state's entries, each either a pictogram
 * step or small mention text. A button dock sits below the list, and tapping its button calls
 * onUnderstoodClicked. The preview helpers wrap the screen in a container with a top bar and pass
 * an empty ShowContent.
 */
package fr.lantabex.pulsar.checkbook.ui.opposition

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import fr.lantabex.pulsar.checkbook.R
import fr.lantabex.pulsar.compose.theme.bodyXsRegular
import fr.lantabex.pulsar.compose.theme.textRegular
import fr.lantabex.pulsar.compose.ui.PictoPoint
import fr.lantabex.pulsar.compose.ui.buttonPrimary
import fr.lantabex.pulsar.compose.ui.container
import fr.lantabex.pulsar.compose.ui.topBar
import fr.lantabex.pulsar.compose.utils.Paddings

@Composable
fun CheckbookOppositionScreen(
    state: CheckbookOppositionState,
    onUnderstoodClicked: () -> Unit,
) {
    // ShowContent is the only subtype of the sealed state here, so any new subtype needs its own
    // branch here to be rendered.
    when (state) {
        is CheckbookOppositionState.ShowContent ->
            Column(modifier = Modifier.fillMaxSize()) {
                // weight(1f) gives the list only the height left after the dock, which keeps the
                // button on screen however many entries there are.
                LazyColumn(
                    modifier = Modifier
                        .fillMaxSize()
                        .weight(1f)
                        .padding(Paddings.spacing16),
                ) {
                    // This pictogram is always the first item, so it still appears when entries is
                    // empty.
                    item {
                            PictoPoint(
                                picto = R.drawable.ic_handshake,
                                description = stringResource(R.string.checkbook_OP_ACCORD),
                            )
                    }

                    // No key is passed, so items are tracked by position and keep the order of
                    // state.entries.
                    items(state.entries) { entry ->
                        when (entry) {
                            is CheckbookOppositionEntry.StepUi -> {
                                // The 24 top padding separates each step from the item above it,
                                // including the header pictogram for the first step.
                                PictoPoint(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(top = Paddings.spacing24),
                                    picto = entry.icon,
                                    description = stringResource(entry.textRes),
                                )
                            }

                            is CheckbookOppositionEntry.MentionUi ->
                                Text(
                                    text = stringResource(entry.textRes),
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(
                                            start = Paddings.spacing16,
                                            end = Paddings.spacing16,
                                            top = Paddings.spacing32,
                                            bottom = Paddings.spacing8
                                        ),
                                    color = MaterialTheme.colorScheme.textRegular,
                                    style = MaterialTheme.typography.bodyXsRegular,
                                )
                        }
                    }
                }
                // The dock sits outside the LazyColumn, so it stays fixed while the list scrolls.
                ButtonDockValidate(
                    onValidateClicked = onUnderstoodClicked,
                )
            }
    }
}

/**
 * Puts one full-width primary button with 16 padding inside a container and forwards its click
 * unchanged.
 */
@Composable
private fun ButtonDockValidate(
    onValidateClicked: () -> Unit,
) {
    container {
        buttonPrimary(
            text = stringResource(R.string.checkbook_opposition_understood),
            modifier = Modifier
                .fillMaxWidth()
                .padding(all = Paddings.spacing16),
            onClick = onValidateClicked
        )
    }
}

/**
 * Supplies a fixed French title to the shared preview content.
 */
@Composable
private fun CheckbookOppositionScreenPreview() {
    CheckbookOppositionScrenPreviewContent(
        title = "Faire opposition",
    )
}

@Composable
private fun CheckbookOppositionScrenPreviewContent(
    title: String,
) {
    container(
        topBar = {
            topBar(title = title)
        },
    ) {
        // The default ShowContent has no entries, so this renders only the header pictogram and
        // the button.
        CheckbookOppositionScreen(
            state = CheckbookOppositionState.ShowContent(),
            onUnderstoodClicked = {},
        )
    }
}
