/*
 * Lays out a scrollable content area above a card that holds a full-width primary button. The
 * button does not decide anything itself and only forwards clicks to onFinishButtonClicked.
 */
package fr.lantabex.pulsar.greencoach.ui.co2modifier

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import fr.lantabex.pulsar.compose.ui.buttonPrimary
import fr.lantabex.pulsar.compose.ui.CardNeo
import fr.lantabex.pulsar.compose.utils.Paddings
import fr.lantabex.pulsar.greencoach.R
import fr.lantabex.pulsar.greencoach.ui.co2equivalent.components.ColumnWithIcon

@Composable
fun CarbonModifierScreen(
    modifier: Modifier = Modifier,
    onFinishButtonClicked: () -> Unit,
) {
    // The caller's modifier sizes this Column; the activity passes fillMaxSize, which gives the
    // weighted child below a bounded height to fill.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The weight makes this area take whatever height the card leaves, so the card stays at
        // the bottom while the content scrolls inside that space.
        ColumnWithIcon(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .weight(1f, fill = true)
                .padding(horizontal = Paddings.spacing16),
            content = { content() },
        )
        // The card has no weight, so the Column measures it first and it keeps its own height.
        CardNeo(
            modifier = Modifier,
            content = {
                buttonPrimary(
                    text = stringResource(R.string.Z),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = Paddings.spacing16),
                    onClick = {
                        onFinishButtonClicked()
                    },
                )
            }
        )
    }
}
