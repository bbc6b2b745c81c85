/*
 * Renders a screen for choosing how many checkbooks to order, then validating that choice. The
 * outer column gives the remaining height to a scrolling area that holds a title and a read-only
 * field showing the current quantity. Pressing the field, when more than one quantity is
 * orderable, sets a remembered flag that shows a radio-button dialog. The dialog keeps its own
 * pending selection and reports it through onQuantityChosen only on confirm. The docked validate
 * button below the scrolling area just forwards to onValidateClicked.
 */
package fr.lantabex.pulsar.checkbook.ui.quantitychoice

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import fr.lantabex.pulsar.checkbook.R
import androidx.compose.material3.AlertDialog
import fr.lantabex.pulsar.compose.theme.bodyMRegular
import fr.lantabex.pulsar.compose.theme.bodyXsRegular
import fr.lantabex.pulsar.compose.theme.textDiscrete
import fr.lantabex.pulsar.compose.theme.textRegular
import fr.lantabex.pulsar.compose.theme.titleLMedium
import fr.lantabex.pulsar.compose.ui.ButtonDock
import fr.lantabex.pulsar.compose.ui.ButtonPrimary
import fr.lantabex.pulsar.compose.ui.Icon
import fr.lantabex.pulsar.compose.ui.RadioButtonNeo
import fr.lantabex.pulsar.compose.ui.ScaffoldNeo
import fr.lantabex.pulsar.compose.ui.TextFieldNeo
import fr.lantabex.pulsar.compose.utils.Paddings
import fr.lantabex.pulsar.compose.utils.Sizes

@Composable
internal fun CheckbookQuantityChoiceScreen(
    state: ShowContent,
    onQuantityChosen: (Int?) -> Unit,
    onValidateClicked: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxSize()
    ) {
        // weight(1f) lets this column take all height left over by the dock, so the validate
        // button stays at the bottom while the content above it scrolls.
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState())
        ) {
            // The flag is kept with remember, so it survives recompositions but not a
            // configuration change; it is the only thing deciding whether the dialog is shown.
            var openCheckbookQuantityDialog by remember { mutableStateOf(false) }
            Text(
                text = stringResource(id = R.string.checkbook_quantity_choice_title),
                modifier = Modifier.padding(Paddings.base),
                color = MaterialTheme.colorScheme.textRegular,
                textAlign = TextAlign.Start,
                style = MaterialTheme.typography.titleLMedium,
            )
            // Several choices means more than one orderable quantity: with listOf(1, 2) the field
            // shows the hint and dropdown icon and reacts to presses, while with listOf(1) it only
            // displays the value.
            TextFieldCheckbook(
                state.checkbooksQuantityOrderable.size > 1,
                state.currentQuantity.toString(),
                R.string.checkbook_quantity_choice_label,
            ) {
                openCheckbookQuantityDialog = true
            }

            if (openCheckbookQuantityDialog) {
                // The trailing lambda clears the flag, and the dialog calls it after confirm as
                // well as after cancel or an outside dismissal, so every exit closes the dialog.
                AlertDialogCheckbookQuantity(
                    state = state,
                    onQuantityChosen = onQuantityChosen,
                ) { openCheckbookQuantityDialog = false }
            }

        }

        ButtonDockValidate(onValidateClicked = onValidateClicked)
    }
}

/**
 * Two orderable quantities are used so the preview shows the dropdown variant of the field.
 */
@Preview
@Composable
private fun CheckbookQuantityChoiceScreenPreview() {
    ScaffoldNeo(
        topBar = {},
        content = {
            CheckbookQuantityChoiceScreen(
                state = ShowContent(
                    checkbooksQuantityOrderable = listOf(1, 2),
                    currentQuantity = 1,
                ),
                onQuantityChosen = {},
                onValidateClicked = {},
            )
        },
    )
}

/**
 * Shows a non-editable text field whose only interaction is a press. When error holds a string
 * resource id, the field is flagged as an error and that message is drawn below it.
 */
@Composable
private fun TextFieldCheckbook(
    hasSeveralChoice: Boolean,
    currentValue: String,
    hint: Int,
    error: Int? = null,
    onClick: () -> Unit,
) {
    // The same remembered source is passed to TextFieldNeo and read below for the pressed state;
    // creating a new one on each recomposition would lose the press events.
    val interactionSource = remember {
        MutableInteractionSource()
    }

    TextFieldNeo(
        modifier = Modifier
            .padding(
                start = Paddings.base,
                top = Paddings.base,
                end = Paddings.base
            )
            .fillMaxWidth(),
        value = currentValue,
        onValueChange = {},
        isError = error != null,
        readOnly = true,
        interactionSource = interactionSource,
        placeholder = {
            if (hasSeveralChoice) {
                Text(
                    text = stringResource(id = hint),
                    color = MaterialTheme.colorScheme.textDiscrete
                )
            }
        },
        trailingIcon = {
            if (hasSeveralChoice) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_dropdown),
                    contentDescription = null,
                    modifier = Modifier
                        .size(Sizes.custom24),
                )
            }
        },
    )
    error?.let {
        Text(
            text = stringResource(id = error),
            modifier = Modifier.padding(
                start = Paddings.base,
                top = Paddings.messageSpacing,
                end = Paddings.base
            ),
            color = MaterialTheme.colorScheme.error,
            style = MaterialTheme.typography.bodyXsRegular,
        )
    }
    // The field is read-only: pressing it opens the quantity choice when several are available
    val isPressed by interactionSource.collectIsPressedAsState()
    // This check runs during composition, so onClick fires on every recomposition while the press
    // lasts; the caller's handler only sets a flag to true, so repeated calls change nothing.
    if (isPressed && hasSeveralChoice) {
        onClick()
    }
}

@Composable
private fun AlertDialogCheckbookQuantity(
    state: ShowContent,
    onQuantityChosen: (Int?) -> Unit,
    onDismissRequest: () -> Unit,
) {
    // The pending choice starts at the current quantity and is remembered without a key, so it is
    // not reset if state changes while the dialog is open. Reopening the dialog seeds it again,
    // because closing removes it from composition.
    var checkbookQuantitySelected by remember { mutableStateOf<Int?>(state.currentQuantity) }
    AlertDialog(
        title = { Text(text = stringResource(id = R.string.checkbook_quantity_choice_label)) },
        text = {
            LazyColumn {
                // A row is selected when its quantity equals the pending value. If currentQuantity
                // is not in the list, no row starts selected, and confirming without a tap reports
                // currentQuantity unchanged.
                items(state.checkbooksQuantityOrderable) { quantity ->
                    RadioButtonNeo(
                        selected = checkbookQuantitySelected == quantity,
                        onClick = {
                            checkbookQuantitySelected = quantity
                        },
                        content = {
                            Text(
                                text = quantity.toString(),
                                modifier = Modifier.padding(Paddings.itemSpacing),
                                color = MaterialTheme.colorScheme.textRegular,
                                style = MaterialTheme.typography.bodyMRegular,
                            )
                        },
                        modifier = Modifier.padding(top = Paddings.itemSpacing)
                    )
                }
            }
        },
        onDismissRequest = onDismissRequest,
        confirmButton = {
            TextButton(
                onClick = {
                    onQuantityChosen(checkbookQuantitySelected)
                    onDismissRequest()
                }
            ) {
                // Confirm reports the pending value before closing, so the parent receives the new
                // quantity before the dialog leaves composition.
                Text(text = stringResource(id = R.string.validate))
            }
        },
        dismissButton = {
            TextButton(
                onClick = { onDismissRequest() }
            ) {
                // Cancel only closes the dialog; the tapped selection is dropped and
                // onQuantityChosen is not called.
                Text(text = stringResource(id = R.string.cancel))
            }
        }
    )
}

/**
 * The button is always enabled, and this screen does no check on the chosen quantity before it
 * calls onValidateClicked.
 */
@Composable
private fun ButtonDockValidate(onValidateClicked: () -> Unit) {
    ButtonDock {
        ButtonPrimary(
            text = stringResource(R.string.checkbook_quantity_choice_validate),
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = Paddings.base, end = Paddings.base, top = Paddings.itemSpacing)
        ) {
            onValidateClicked()
        }
    }
}
