/*
 * Builds, in Jetpack Compose, an overview screen for confirming receipt. A scaffold holds a top
 * bar whose close button opens a confirmation bottom sheet. Below the bar sits a scrollable body
 * with an image, a title and three bullet points, and a continue button stays fixed underneath.
 * ConfirmReceiptOverviewScreen owns the only state, a sheet-visibility flag, and passes callbacks
 * down. The sheet's confirm action goes to the caller, while its stay action and any dismissal
 * only hide the sheet. OverviewScreen has no state and is reused by the preview.
 */
package fr.lantabex.pulsar.subscriptionmanagement.ui.myrequests.confirmreceiptoverview

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewLightDark

import fr.lantabex.pulsar.compose.theme.titleLMedium
import fr.lantabex.pulsar.compose.theme.titleMMedium
import fr.lantabex.pulsar.compose.ui.BottomSheetNeo
import fr.lantabex.pulsar.compose.ui.BulletPoints
import fr.lantabex.pulsar.compose.ui.BulletPointsUIData
import fr.lantabex.pulsar.compose.ui.CloseIconButton
import fr.lantabex.pulsar.compose.ui.DefaultContainer
import fr.lantabex.pulsar.compose.ui.ScaffoldNeo
import fr.lantabex.pulsar.compose.ui.TopAppBarNeo
import fr.lantabex.pulsar.compose.ui.buttonPrimary
import fr.lantabex.pulsar.compose.ui.buttonSecondaryOutlined
import fr.lantabex.pulsar.compose.utils.Paddings
import fr.lantabex.pulsar.subscriptionmanagement.R

@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
internal fun ConfirmReceiptOverviewScreen(
    onConfirmClicked: () -> Unit,
    onContinueClicked: () -> Unit
) {
    // The flag starts false and is kept by remember, so it survives recomposition but is lost on a
    // configuration change or when the screen leaves composition.
    var showSheet by remember { mutableStateOf(false) }
    ScaffoldNeo(
        topBar = {
            TopAppBarNeo(title = stringResource(R.string.S)) {
                // Closing does not leave the screen directly; it only shows the sheet, so leaving
                // always goes through the confirmation choices.
                CloseIconButton(onClick = { showSheet = true })
            }
        }
    ) {
        // The sheet exists only while the flag is true, so setting the flag to false is what
        // removes it.
        if (showSheet) {
            BottomSheetNeo(onDismissRequest = { showSheet = false }) {
                // Confirming calls the caller's callback without resetting showSheet, so the sheet
                // stays visible unless the caller navigates away or recomposes without this
                // screen.
                BottomSheetScreen(
                    onConfirmClicked = onConfirmClicked,
                    onStayClicked = { showSheet = false }
                )
            }
        }
        // The overview stays composed whether or not the sheet is showing.
        OverviewScreen(onContinueClicked = onContinueClicked)
    }
}

@Composable
internal fun BottomSheetScreen(onConfirmClicked: () -> Unit, onStayClicked: () -> Unit) {
    Column {
        Text(
            text = stringResource(R.string.j),
            modifier = Modifier
                .padding(Paddings.spacing16)
                .fillMaxWidth(),
            style = MaterialTheme.typography.titleMMedium,
            textAlign = TextAlign.Center
        )
        Text(
            text = stringResource(R.string.i),
            modifier = Modifier
                .padding(Paddings.spacing16)
                .fillMaxWidth(),
            textAlign = TextAlign.Center
        )
        // The primary button confirms and the outlined button below it keeps the user on the
        // screen; both span the full width with horizontal padding only.
        buttonPrimary(
            text = stringResource(R.string.v),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = Paddings.spacing16),
            onClick = { onConfirmClicked() }
        )
        buttonSecondaryOutlined(
            text = stringResource(R.string.p),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = Paddings.spacing16),
            onClick = { onStayClicked() }
        )
    }
}

@Composable
fun OverviewScreen(onContinueClicked: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        // Weight 1f gives this inner column the height left over in the outer column after the
        // button container. Scrolling applies only here, so long content scrolls while the
        // continue button stays in place.
        Column(
            modifier = Modifier
                .weight(weight = 1f)
                .verticalScroll(rememberScrollState())
        ) {
            // A null contentDescription makes the image decorative for accessibility services.
            // FillBounds stretches it to its bounds without keeping the aspect ratio.
            Image(
                modifier = Modifier
                    .padding(Paddings.spacing16)
                    .align(Alignment.CenterHorizontally),
                painter = painterResource(id = R.drawable.l),
                contentDescription = null,
                contentScale = ContentScale.FillBounds
            )
            Text(
                text = stringResource(R.string.o),
                modifier = Modifier.padding(Paddings.spacing16),
                style = MaterialTheme.typography.titleLMedium,
                textAlign = TextAlign.Center
            )
            // Three bullet items appear in this fixed order.
            BulletPoints(
                modifier = Modifier.padding(Paddings.spacing16),
                text = listOf(
                    BulletPointsUIData(
                        description = stringResource(R.string.l)
                    ),
                    BulletPointsUIData(
                        description = stringResource(R.string.n)
                    ),
                    BulletPointsUIData(
                        description = stringResource(R.string.m)
                    )
                )
            )
        }
        DefaultContainer {
            buttonPrimary(
                text = stringResource(R.string.u),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(Paddings.spacing16),
                onClick = { onContinueClicked() }
            )
        }
    }
}

/**
 * Shows only the overview inside the same scaffold, in light and dark themes, with empty callbacks
 * and no sheet state.
 */
@PreviewLightDark
@Composable
fun Preview() {
    ScaffoldNeo(
        topBar = {
            TopAppBarNeo(title = stringResource(R.string.S)) {
                CloseIconButton(onClick = { /* no-op */ })
            }
        }
    ) {
        OverviewScreen(onContinueClicked = {
        })
    }
}
