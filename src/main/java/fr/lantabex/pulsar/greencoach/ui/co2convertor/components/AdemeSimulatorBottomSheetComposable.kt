/*
 * Shows a bottom sheet with a title, a description, a button that opens the simulator and a cancel
 * button. The isResultPageEnabled flag picks the title and description text. Tapping the cancel
 * button and dismissing the sheet both call onCancelClicked, so the caller handles every way of
 * closing it in one place. The sheet holds no visibility state of its own, so the caller must stop
 * composing it to hide it.
 */
package fr.lantabex.pulsar.greencoach.ui.co2convertor.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import fr.lantabex.pulsar.compose.theme.bodyMRegular
import fr.lantabex.pulsar.compose.theme.textRegular
import fr.lantabex.pulsar.compose.theme.titleLMedium
import fr.lantabex.pulsar.compose.ui.BottomSheetNeo
import fr.lantabex.pulsar.compose.ui.ThemedContainer
import fr.lantabex.pulsar.compose.ui.buttonPrimary
import fr.lantabex.pulsar.compose.ui.buttonTertiary
import fr.lantabex.pulsar.compose.utils.Paddings
import fr.lantabex.pulsar.greencoach.R

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AdemeSimulatorBottomSheet(onSimulatorClicked: () -> Unit, onCancelClicked: () -> Unit, isResultPageEnabled: Boolean) {
    ThemedContainer {
        BottomSheetNeo(onDismissRequest = { onCancelClicked() }) {
            Column {
                // Both texts switch on the same flag. With true, the title reuses the open-button
                // string and the description is the result text. With false, the general title and
                // description strings are used.
                Text(
                    text = if (isResultPageEnabled) stringResource(R.string.ademe_simulator_open) else stringResource(R.string.ademe_simulator_title),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(Paddings.spacing16),
                    color = MaterialTheme.colorScheme.textRegular,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.titleLMedium,
                )

                // Description
                Text(
                    text = if (isResultPageEnabled) stringResource(R.string.ademe_simulator_result_description) else stringResource(R.string.ademe_simulator_description),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = Paddings.spacing24),
                    color = MaterialTheme.colorScheme.textRegular,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyMRegular,
                )

                // The label and action stay the same whatever the flag is. This button has no
                // bottom padding and the cancel button has no top padding, so these modifiers add
                // no gap between the two buttons and keep 16 at the sheet's edges.
                buttonPrimary(
                    text = stringResource(R.string.ademe_simulator_open),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = Paddings.spacing16, top = Paddings.spacing16, end = Paddings.spacing16),
                    onClick = { onSimulatorClicked() },
                )

                // Calls the same callback as the sheet's onDismissRequest.
                buttonTertiary(
                    text = stringResource(R.string.cancel),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = Paddings.spacing16, end = Paddings.spacing16, bottom = Paddings.spacing16),
                    onClick = { onCancelClicked() },
                )
            }
        }
    }
}
