/*
 * Shows a checkbook delivery-mode picker, but only when the state is ShowContent; any other state
 * draws nothing. A scrolling list holds two header texts, one radio button per delivery mode and a
 * footnote, and a validate button is docked below the list. The selected mode is kept in local
 * Compose state, starting from state.currentDelivery. Each tap updates that selection at once and
 * reports the mode through onDeliveryChosen. The validate button's enabled flag comes from the
 * state, and a tap on it is passed to onValidateClicked.
 */
package fr.lantabex.pulsar.checkbook.ui.deliverychoice

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import fr.lantabex.pulsar.checkbook.R
import fr.lantabex.pulsar.checkbook.domain.model.CheckbookDeliveryMode
import fr.lantabex.pulsar.checkbook.ui.deliverychoice.CheckbookDeliveryChoiceState.ShowContent
import fr.lantabex.pulsar.compose.theme.textRegular
import fr.lantabex.pulsar.compose.theme.textDiscrete
import fr.lantabex.pulsar.compose.ui.ButtonDock
import fr.lantabex.pulsar.compose.ui.Container
import fr.lantabex.pulsar.compose.ui.RadioButtonNeo
import fr.lantabex.pulsar.compose.ui.buttonPrimary
import fr.lantabex.pulsar.compose.utils.Paddings

/**
 * The enabled flag is read only from state.validateEnabled, never from the local selection, so
 * picking a mode enables this button only once the caller sends a new state after
 * onDeliveryChosen.
 */
@Composable
private fun ButtonDockValidate(
    onValidateClicked: () -> Unit,
    state: ShowContent
) {
    ButtonDock {
        buttonPrimary(
            text = stringResource(id = R.string.Q),
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = Paddings.spacing16,
                    top = Paddings.spacing8,
                    end = Paddings.spacing16
                ),
            isEnabled = state.validateEnabled,
            onClick = onValidateClicked,
        )
    }
}

@Composable
internal fun CheckbookDeliveryChoiceScreen(
    state: CheckbookDeliveryChoiceState,
    onDeliveryChosen: (CheckbookDeliveryMode) -> Unit,
    onValidateClicked: () -> Unit
) {
    // This check has no else branch, so every state other than ShowContent leaves the screen
    // empty.
    if (state is ShowContent) {
        Column(modifier = Modifier.fillMaxSize()) {
            // Seeded from state.currentDelivery and keyed on it, so a later state with another
            // currentDelivery resets the selection shown here.
            var deliveryTypeSelected by remember(state.currentDelivery) {
                mutableStateOf(state.currentDelivery)
            }
            // Column measures weighted children after the unweighted ones, so weight(1f) gives the
            // list only the height left over by the button dock. The list scrolls while the dock
            // stays at the bottom.
            LazyColumn(modifier = Modifier.fillMaxSize().weight(1f)) {
                item {
                    Text(
                        text = stringResource(R.string.P),
                        style = MaterialTheme.typography.titleLarge,
                        color = MaterialTheme.colorScheme.textRegular,
                        modifier = Modifier.padding(
                            start = Paddings.spacing16,
                            top = Paddings.spacing16,
                            end = Paddings.spacing16
                        )
                    )
                    Text(
                        text = stringResource(R.string.O),
                        style = MaterialTheme.typography.bodyMedium,
                        color = MaterialTheme.colorScheme.textRegular,
                        modifier = Modifier.padding(
                            start = Paddings.spacing16,
                            top = Paddings.spacing8,
                            end = Paddings.spacing16
                        )
                    )
                }
                items(state.checkbookDeliveryModes) { mode ->
                    val isSelected = deliveryTypeSelected?.code == mode.code
                    RadioButtonNeo(
                        selected = isSelected,
                        onClick = {
                            deliveryTypeSelected = mode
                            onDeliveryChosen(mode)
                        },
                        modifier = Modifier.padding(
                            start = Paddings.spacing16,
                            top = Paddings.spacing8,
                            end = Paddings.spacing16
                        )
                    ) {
                        Text(
                            text = mode.label ?: "",
                            modifier = Modifier.padding(Paddings.spacing8),
                            color = MaterialTheme.colorScheme.textRegular
                        )
                    }
                }
                // The footnote is the last list item, so it scrolls with the modes.
                item {
                    Text(
                        text = stringResource(R.string.N),
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.textDiscrete,
                        modifier = Modifier.padding(
                            start = Paddings.spacing16,
                            top = Paddings.spacing16,
                            end = Paddings.spacing16
                        )
                    )
                }
            }
            // The button sits outside the LazyColumn, so it stays visible however long the list of
            // modes is.
            ButtonDockValidate(
                state = state,
                onValidateClicked = onValidateClicked
            )
        }
    }
}

@Preview
@Composable
private fun CheckbookDeliveryChoiceScreenPreview() {
    Container({
    }) {
    }
}
