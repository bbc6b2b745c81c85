/*
 * Renders the information step for a forgotten identifier: a centred title, a bold start-aligned
 * lead-in, a bulleted list of hints and a primary button. The Column fills the available height
 * and scrolls vertically, so long text stays reachable on small screens. The button is the only
 * interaction and just forwards onNextClicked to the event handler. Apart from the remembered
 * scroll position, the screen holds no state.
 */
package fr.lantabex.pulsar.login.ui.forgotcredentials.steps

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import fr.lantabex.pulsar.compose.theme.bodyMBold
import fr.lantabex.pulsar.compose.theme.titleMMedium
import fr.lantabex.pulsar.compose.ui.BulletPoints
import fr.lantabex.pulsar.compose.ui.BulletPointsUIData
import fr.lantabex.pulsar.compose.ui.Container
import fr.lantabex.pulsar.compose.ui.ThemedContainer
import fr.lantabex.pulsar.compose.ui.buttonPrimary
import fr.lantabex.pulsar.compose.utils.Paddings
import fr.lantabex.pulsar.login.R
import fr.lantabex.pulsar.login.ui.forgotcredentials.ForgotCredentialsEventHandler
import fr.lantabex.pulsar.login.ui.forgotcredentials.PreviewForgotIdentifierScreen

@Composable
fun ForgotIdentifierScreen(eventHandler: ForgotCredentialsEventHandler) {
    // fillMaxHeight comes before verticalScroll, so the viewport takes the parent's height and the
    // content inside it can grow taller and be scrolled.
    Column(
        modifier = Modifier
            .fillMaxHeight()
            .verticalScroll(rememberScrollState()),
    ) {
        Text(
            text = stringResource(R.string.j0),
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = Paddings.spacing16,
                    top = Paddings.spacing24,
                    end = Paddings.spacing16
                ),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleMMedium
        )

        // Unlike the title, this line has no fillMaxWidth or centring, so it is start-aligned and
        // only as wide as its text.
        Text(
            text = stringResource(R.string.r0),
            modifier = Modifier
                .padding(
                    start = Paddings.spacing16,
                    top = Paddings.spacing24,
                    end = Paddings.spacing16
                ),
            style = MaterialTheme.typography.bodyMBold
        )

        // The padding applies to the whole list and matches the 16 side and 24 top spacing of the
        // texts above, keeping them in one column.
        BulletPoints(
            modifier = Modifier
                .padding(
                    start = Paddings.spacing16,
                    top = Paddings.spacing24,
                    end = Paddings.spacing16
                ),
            text = listOfNotNull(
                BulletPointsUIData(
                    description = stringResource(R.string.n0),
                    detail = stringResource(R.string.o0),
                ),
                BulletPointsUIData(
                    description = stringResource(R.string.p0),
                ),
                // The last bullet is shown only when its text is not empty
                stringResource(R.string.q0).takeIf { it.isNotEmpty() }?.let {
                    BulletPointsUIData(
                        description = it
                    )
                }
            )
        )
        // The weighted spacer sits between the list and the button and takes any height the Column
        // has left over.
        Spacer(modifier = Modifier.weight(1f))
        ThemedContainer {
            buttonPrimary(
                text = stringResource(R.string.Q),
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
    PreviewForgotIdentifierScreen()
}
