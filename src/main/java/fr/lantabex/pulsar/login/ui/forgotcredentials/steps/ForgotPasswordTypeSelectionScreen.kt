/*
 * Renders a forgot-password choice screen: a scrollable block of titles, texts and two icon rows
 * sits above a docked pair of buttons, one button per recovery path. The public composable stacks
 * the content and the dock inside a full-size column. The content takes all the height the dock
 * leaves free and scrolls inside it, so the buttons stay pinned at the bottom. Both click
 * callbacks pass straight through to the dock buttons, and the only state the screen keeps is its
 * scroll position.
 */
package fr.lantabex.pulsar.login.ui.forgotcredentials.steps

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import fr.lantabex.pulsar.compose.theme.bodyMBold
import fr.lantabex.pulsar.compose.theme.bodyXsRegular
import fr.lantabex.pulsar.compose.theme.titleMMedium
import fr.lantabex.pulsar.compose.ui.Container
import fr.lantabex.pulsar.compose.ui.ButtonDock
import fr.lantabex.pulsar.compose.ui.buttonPrimary
import fr.lantabex.pulsar.compose.ui.buttonSecondaryOutlined
import fr.lantabex.pulsar.compose.utils.Paddings

@Composable
fun ForgotPasswordTypeSelectionScreen(
    onSecurPassClicked: () -> Unit,
    onFillInformationClicked: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // GetContent must come first so it sits above the dock; it is an extension on ColumnScope
        // because it needs the parent column's weight modifier.
        GetContent()
        GetDockButtons(onSecurPassClicked, onFillInformationClicked)
    }
}

@Composable
private fun ColumnScope.GetContent() {
    // weight(1f) hands this column every pixel the dock does not use, and verticalScroll comes
    // after it so scrolling happens inside that bounded height; the remembered scroll state keeps
    // the position across recompositions.
    Column(
        modifier = Modifier
            .weight(1f)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(id = fr.lantabex.pulsar.login.R.string.D0),
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = Paddings.spacing16,
                    top = Paddings.spacing24,
                    end = Paddings.spacing16
                ),
            textAlign = TextAlign.Start,
            style = MaterialTheme.typography.titleMMedium
        )
        Text(
            text = stringResource(id = fr.lantabex.pulsar.login.R.string.L0),
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = Paddings.spacing16,
                    top = Paddings.spacing24,
                    end = Paddings.spacing16,
                    bottom = Paddings.spacing8
                ),
            textAlign = TextAlign.Start,
            style = MaterialTheme.typography.bodyMBold,
        )
        // First icon row, built from drawable m and string G0, right below the bold heading that
        // carries 8 dp of bottom padding.
        ForgotIdentifierTextWithIcon(
            leadingIconResourceId = fr.lantabex.pulsar.login.R.drawable.m,
            text = stringResource(id = fr.lantabex.pulsar.login.R.string.G0),
        )
        // Unlike the other texts, this heading has no fillMaxWidth and no end padding, so it only
        // takes its own text width.
        Text(
            text = stringResource(id = fr.lantabex.pulsar.login.R.string.M0),
            modifier = Modifier.padding(
                start = Paddings.spacing16,
                top = Paddings.spacing16
            ),
            style = MaterialTheme.typography.bodyMBold
        )
        ForgotIdentifierTextWithIcon(
            leadingIconResourceId = fr.lantabex.pulsar.login.R.drawable.o,
            text = stringResource(id = fr.lantabex.pulsar.login.R.string.N0),
        )
        // The smallest text style here, with only 8 dp above it, places this text close under the
        // second icon row.
        Text(
            text = stringResource(id = fr.lantabex.pulsar.login.R.string.P0),
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = Paddings.spacing16,
                    top = Paddings.spacing8,
                    end = Paddings.spacing16
                ),
            style = MaterialTheme.typography.bodyXsRegular
        )
        // Leaves 4 dp of empty space after the last text, so that text does not sit flush against
        // the bottom of the scroll area.
        Spacer(modifier = Modifier.height(4.dp))
    }
}

@Composable
private fun GetDockButtons(
    onSecurPassClicked: () -> Unit,
    onFillInformationClicked: () -> Unit,
) {
    // The primary button has no bottom padding and the outlined one has 16 dp on every side, so
    // the two end up 16 dp apart with 16 dp below the last one.
    ButtonDock {
        // Each button's onClick only forwards to the caller's callback, so this screen never
        // handles the navigation or the action itself.
        buttonPrimary(
            text = stringResource(id = fr.lantabex.pulsar.login.R.string.H0),
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = Paddings.spacing16,
                    top = Paddings.spacing16,
                    end = Paddings.spacing16
                ),
            onClick = { onSecurPassClicked() }
        )
        buttonSecondaryOutlined(
            text = stringResource(id = fr.lantabex.pulsar.login.R.string.O0),
            modifier = Modifier
                .fillMaxWidth()
                .padding(Paddings.spacing16),
            onClick = { onFillInformationClicked() }
        )
    }
}

/**
 * PreviewLightDark renders this preview once in the light theme and once in the dark theme; the
 * callbacks are no-ops and the top bar is empty.
 */
@PreviewLightDark
@Composable
fun PreviewForgotPasswordTypeSelectionScreen() {
    Container(
        topBar = {},
        content = {
            ForgotPasswordTypeSelectionScreen(
                onSecurPassClicked = {},
                onFillInformationClicked = {}
            )
        }
    )
}
