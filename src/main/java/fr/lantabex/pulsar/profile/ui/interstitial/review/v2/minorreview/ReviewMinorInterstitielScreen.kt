/*
 * Renders a stateless Compose interstitial for reviewing a minor's details, holding no state of
 * its own. A resource-backed title from the state is resolved against the current context and
 * centred at the top. A bordered card in the middle shows a label and the minor's address. A
 * bottom dock holds two buttons that report back through callbacks. The right-hand button hands
 * the state's ReviewMinorUiModel back unchanged, so the caller decides what happens next.
 */
package fr.lantabex.pulsar.profile.ui.interstitial.review.v2.minorreview

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import fr.lantabex.pulsar.compose.theme.getBorderRegular
import fr.lantabex.pulsar.compose.theme.getTextDiscrete
import fr.lantabex.pulsar.compose.theme.getTextRegular
import fr.lantabex.pulsar.compose.theme.getTitleMMedium
import fr.lantabex.pulsar.compose.ui.backButton
import fr.lantabex.pulsar.compose.ui.ButtonDock
import fr.lantabex.pulsar.compose.ui.buttonPrimary
import fr.lantabex.pulsar.compose.ui.scaffold
import fr.lantabex.pulsar.compose.ui.topBar
import fr.lantabex.pulsar.compose.utils.Paddings
import fr.lantabex.pulsar.profile.R
import fr.lantabex.pulsar.profile.ui.interstitial.review.v2.confirmation.ReviewConfirmationInterstitialState
import fr.lantabex.pulsar.profilesdk.ui.model.CivilityGenderStatus
import fr.lantabex.pulsar.profilesdk.ui.model.ReviewMinorUiModel
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString

/**
 * Builds a sample state from a formatted title resource, filled with a name and the male civility
 * description. It uses a default ReviewMinorUiModel and leaves every callback at its no-op
 * default.
 */
@Preview
@Composable
fun previewReview() {
    reviewInterstitialMinorScreen(
        state = ReviewConfirmationInterstitialState.ShowMinorReview(
            title = R.string.F1.fromResources(
                "John",
                CivilityGenderStatus.MALE.description.fromResources(),
            ),
            minorInfo = ReviewMinorUiModel(),
        ),
    )
}

/**
 * Each callback defaults to an empty lambda, so callers such as the preview can pass only the
 * state.
 */
@Composable
internal fun reviewInterstitialMinorScreen(
    state: ReviewConfirmationInterstitialState.ShowMinorReview,
    onTopBarClicked: () -> Unit = {},
    onNoClicked: () -> Unit = {},
    onYesClicked: (ReviewMinorUiModel) -> Unit = {},
) {
    // The top bar's back button forwards to onTopBarClicked, and everything else sits in one
    // vertical Column.
    scaffold(
        topBar = {
            topBar(
                title = stringResource(R.string.F0),
                navigationIcon = { backButton { onTopBarClicked() } },
            )
        },
        content = {
            Column {
                // The title is a resource-backed value rather than a plain string, so it is
                // resolved at composition time with LocalContext.
                Text(
                    text = state.title.resolveString(LocalContext.current),
                    modifier = Modifier
                        .padding(Paddings.spacing16)
                        .fillMaxWidth(),
                    color = MaterialTheme.colorScheme.getTextRegular,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.getTitleMMedium,
                )
                // weight(1F) gives this column all the height left over after the title and the
                // button dock. That pins the dock to the bottom and vertically centres the card
                // between the two.
                Column(
                    modifier = Modifier
                        .weight(1F)
                        .padding(Paddings.spacing16),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The border comes before the padding in the chain, so it traces the card's
                    // outer edge and the 16dp spacing falls inside it. Swapping the two calls
                    // would draw the border inset from the card's edge.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .border(
                                border = BorderStroke(
                                    width = 1.dp,
                                    color = MaterialTheme.colorScheme.getBorderRegular,
                                ),
                                shape = MaterialTheme.shapes.medium,
                            )
                            .padding(Paddings.spacing16),
                    ) {
                        Text(
                            text = stringResource(R.string.T0),
                            modifier = Modifier.fillMaxWidth(),
                            color = MaterialTheme.colorScheme.getTextDiscrete,
                        )
                        // The address is shown exactly as stored. If it is empty, the line renders
                        // blank but still keeps its top spacing.
                        Text(
                            text = state.minorInfo.address,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = Paddings.spacing16),
                            color = MaterialTheme.colorScheme.getTextRegular,
                        )
                    }
                }

                // As the last child of the Column, the dock stays below the weighted middle
                // section.
                ButtonDock {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(Paddings.spacing16),
                    ) {
                        // fillMaxWidth(0.5F) takes half of the row's inner width. For example, a
                        // 360dp row minus 32dp of padding leaves 328dp, so this button gets 164dp,
                        // including its 8dp end gap.
                        buttonPrimary(
                            text = stringResource(R.string.z),
                            modifier = Modifier
                                .fillMaxWidth(0.5F)
                                .padding(end = Paddings.spacing8),
                            onClick = { onNoClicked() },
                        )
                        // Row measures children in order and passes each one the width still left.
                        // So fillMaxWidth(1F) here fills the remaining 164dp, not the whole row.
                        buttonPrimary(
                            text = stringResource(R.string.C),
                            modifier = Modifier
                                .fillMaxWidth(1F)
                                .padding(start = Paddings.spacing8),
                            onClick = { onYesClicked(state.minorInfo) },
                        )
                    }
                }
            }
        },
    )
}
