/*
 * Renders the card-activation screen from a CardActivationState and a single finish callback. The
 * scaffold's top bar holds a title and a close button, and its body is a column split into a
 * scrolling area and a docked primary button. The scrolling area shows either an in-progress
 * illustration or a tinted success icon, then a subtitle taken from the state's string resource
 * and a fixed details text. The details string is passed through toSpanned and then back to a
 * plain String, so any span styling is dropped before it reaches Text. Two preview composables
 * build the screen once for each state.
 */
package fr.lantabex.pulsar.cards.ui.digitalcard

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import fr.lantabex.pulsar.cards.R
import fr.lantabex.pulsar.compose.theme.getBodyMRegular
import fr.lantabex.pulsar.compose.theme.getSuccess
import fr.lantabex.pulsar.compose.theme.getTextRegular
import fr.lantabex.pulsar.compose.theme.getTitleLMedium
import fr.lantabex.pulsar.compose.ui.ButtonDock
import fr.lantabex.pulsar.compose.ui.ButtonPrimary
import fr.lantabex.pulsar.compose.ui.CloseIconButton
import fr.lantabex.pulsar.compose.ui.Icon
import fr.lantabex.pulsar.compose.ui.ScaffoldNeo
import fr.lantabex.pulsar.compose.ui.TopAppBarNeo
import fr.lantabex.pulsar.compose.utils.Paddings
import fr.lantabex.pulsar.compose.utils.Sizes
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.toSpanned

/**
 * Stateless: the screen reads only state.isInProgress and state.subtitleLabel, so a new state
 * swaps the visual and the subtitle while the title, details and button stay the same. The close
 * icon and the finish button both call onFinishButtonClicked, so either way out goes through the
 * caller. The caller's modifier is applied only to the outer column, not to the scaffold or the
 * inner column.
 */
@Composable
internal fun CardActivationScreen(
    modifier: Modifier = Modifier,
    onFinishButtonClicked: () -> Unit,
    state: CardActivationState
) = ScaffoldNeo(
    topBar = {
        TopAppBarNeo(
            title = stringResource(R.string.card_activation_title),
            actions = {
                CloseIconButton(onClick = { onFinishButtonClicked() })
            }
        )
    },
    content = { _ ->
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // weight(1F, true) gives this column all height left over after the ButtonDock, so the
            // button stays pinned at the bottom and long content scrolls above it. Padding follows
            // the scroll modifier, so it scrolls with the content.
            Column(
                modifier = Modifier
                    .verticalScroll(
                        rememberScrollState()
                    )
                    .weight(1F, true)
                    .padding(
                        start = Paddings.spacing16,
                        top = Paddings.spacing32,
                        end = Paddings.spacing16
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // isInProgress decides which of the two visuals is shown. Only one branch is ever
                // composed, so the subtitle's 24 top padding is measured from whichever visual is
                // present.
                if (state.isInProgress) {
                    // The illustration keeps its intrinsic size and gets horizontal padding only.
                    // No size is set here, so its height depends on the drawable.
                    Image(
                        painter = painterResource(R.drawable.card_activation_in_progress),
                        contentDescription = null,
                        modifier = Modifier.padding(horizontal = Paddings.spacing24)
                    )
                } else {
                    // Size comes before padding, so the 32 top padding is taken from inside the
                    // fixed Sizes.size100 box. This shrinks the drawn glyph rather than pushing a
                    // full-size icon down. The success colour is applied as a tint, so the
                    // drawable's own colours are replaced.
                    Icon(
                        painter = painterResource(R.drawable.ic_card_activation_success),
                        contentDescription = null,
                        modifier = Modifier
                            .size(Sizes.size100)
                            .padding(top = Paddings.spacing32),
                        tint = MaterialTheme.colorScheme.getSuccess()
                    )
                }
                // SubtitleLabel
                Text(
                    text = stringResource(state.subtitleLabel),
                    modifier = Modifier.padding(top = Paddings.spacing24),
                    color = MaterialTheme.colorScheme.getTextRegular(),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.getTitleLMedium()
                )
                // Details
                Text(
                    text = stringResource(R.string.card_activation_details).toSpanned().toString(),
                    modifier = Modifier.padding(top = Paddings.spacing24),
                    color = MaterialTheme.colorScheme.getTextRegular(),
                    textAlign = TextAlign.Left,
                    style = MaterialTheme.typography.getBodyMRegular()
                )
            }
            // The dock is a sibling placed after the weighted scroll column, not inside it, so the
            // button stays visible whatever the length of the text above.
            ButtonDock {
                // The side padding matches the 16 used by the scroll content, which keeps the
                // button edges aligned with the text.
                ButtonPrimary(
                    text = stringResource(R.string.card_activation_finish_button),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = Paddings.spacing16,
                            top = Paddings.spacing16,
                            end = Paddings.spacing16,
                            bottom = Paddings.spacing8,
                        ),
                    onClick = { onFinishButtonClicked() }
                )
            }
        }
    }
)

/**
 * Builds the in-progress variant: the illustration branch is shown, together with the in-progress
 * subtitle.
 */
@Composable
fun PreviewInProgressScreen() =
    CardActivationScreen(
        modifier = Modifier.fillMaxSize(),
        onFinishButtonClicked = {},
        state = CardActivationState(isInProgress = true, subtitleLabel = R.string.card_activation_in_progress_subtitle)
    )

/**
 * Builds the completed variant: the success icon branch is shown, together with the completed
 * subtitle.
 */
@Composable
fun PreviewScreen() =
    CardActivationScreen(
        modifier = Modifier.fillMaxSize(),
        onFinishButtonClicked = {},
        state = CardActivationState(isInProgress = false, subtitleLabel = R.string.card_activation_completed_subtitle)
    )
