/*
 * Renders a checkbook order form from a ShowContent state: a title, an info box, a read-only type
 * field, an optional quantity field and a validate button docked below. Pressing either field sets
 * a local flag that composes a radio-list dialog; its OK button passes the pick to onTypeChosen or
 * onQuantityChosen and then closes the dialog. All shown values come from the state object, so a
 * new pick only appears once the caller supplies an updated state. The dialog flags live in
 * remembered local state, not in the state object.
 */
package fr.lantabex.pulsar.checkbook.ui.typechoice

import androidx.annotation.StringRes
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview

import fr.lantabex.pulsar.checkbook.R
import fr.lantabex.pulsar.checkbook.ui.typechoice.CheckbookTypeChoiceState.ShowContent
import fr.lantabex.pulsar.compose.theme.errorTextStyle
import fr.lantabex.pulsar.compose.theme.placeholderTextColor
import fr.lantabex.pulsar.compose.theme.titleTextColor
import fr.lantabex.pulsar.compose.theme.titleTextStyle
import fr.lantabex.pulsar.compose.ui.AlertDialog
import fr.lantabex.pulsar.compose.ui.Button
import fr.lantabex.pulsar.compose.ui.ButtonDock
import fr.lantabex.pulsar.compose.ui.InfoBox
import fr.lantabex.pulsar.compose.ui.InfoBoxStyle
import fr.lantabex.pulsar.compose.ui.ScreenSurface
import fr.lantabex.pulsar.compose.ui.TextField
import fr.lantabex.pulsar.compose.utils.Paddings

/**
 * Stateless toward its caller: it never changes the state it receives and reports every choice
 * through the three callbacks.
 */
@Composable
fun CheckbookTypeChoiceScreen(
    state: CheckbookTypeChoiceState,
    onTypeChosen: (String) -> Unit,
    onQuantityChosen: (Int?) -> Unit,
    onValidateClicked: () -> Unit
) {
    // Only ShowContent has a branch, so any other state composes nothing here.
    when (state) {
        is ShowContent -> {
            Column(
                modifier = Modifier.fillMaxSize()
            ) {
                // The weight takes all height left over by the button dock, so the form scrolls
                // while the validate button stays pinned at the bottom.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .verticalScroll(rememberScrollState())
                ) {
                    // Plain remember keeps these flags across recompositions only; each starts
                    // false when this block first enters composition.
                    var openCheckbookTypeDialog by remember { mutableStateOf(false) }
                    var openCheckbookQuantityDialog by remember { mutableStateOf(false) }

                    Text(
                        modifier = Modifier.padding(Paddings.medium),
                        text = stringResource(id = R.string.I),
                        color = MaterialTheme.colorScheme.titleTextColor(),
                        style = MaterialTheme.typography.titleTextStyle(),
                        textAlign = TextAlign.Start
                    )

                    InfoBox(
                        modifier = Modifier.padding(Paddings.medium),
                        title = stringResource(fr.lantabex.pulsar.checkbook.R.string.L),
                        message = stringResource(fr.lantabex.pulsar.checkbook.R.string.K),
                        style = InfoBoxStyle.SECONDARY
                    )

                    // The field shows the type's label, while the dialog matches on the type's
                    // value.
                    TextFieldCheckbook(
                        currentValue = state.currentFormatType.label,
                        hint = R.string.J
                    ) { openCheckbookTypeDialog = true }

                    // With an empty quantity list the field is not drawn, so its dialog can never
                    // be opened.
                    if (state.checkbooksQuantityOrderable.isNotEmpty()) {
                        TextFieldCheckbook(
                            currentValue = state.currentQuantity?.toString().orEmpty(),
                            hint = R.string.H,
                            error = state.quantityError
                        ) { openCheckbookQuantityDialog = true }
                    }

                    // The dialog exists only while its flag is true; its dismiss lambda clears the
                    // flag, which removes it from composition.
                    if (openCheckbookTypeDialog) {
                        AlertDialogCheckbookType(
                            content = state,
                            onTypeChosen = onTypeChosen
                        ) { openCheckbookTypeDialog = false }
                    }

                    if (openCheckbookQuantityDialog) {
                        AlertDialogCheckbookQuantity(
                            content = state,
                            onQuantityChosen = onQuantityChosen
                        ) { openCheckbookQuantityDialog = false }
                    }
                }

                // Composed after the scrolling column, outside its weight, so it always takes its
                // own space at the foot of the screen.
                ButtonDockValidate(onValidateClicked = onValidateClicked, content = state)
            }
        }
    }
}

/**
 * Draws a tap-to-choose field: error, when given, is a string resource that both puts the field in
 * error style and adds a message line below it.
 */
@Composable
private fun TextFieldCheckbook(
    currentValue: String, @StringRes hint: Int, @StringRes error: Int? = null, onClick: () -> Unit
) {
    // Remembered so the same source follows the field's presses across recompositions; the press
    // check below reads it.
    val source = remember { MutableInteractionSource() }

    // Typed input is dropped by the no-op change handler, so the text always mirrors currentValue
    // from the caller.
    TextField(
        value = currentValue,
        onValueChange = { /* no-op */ },
        modifier = Modifier
            .padding(
                start = Paddings.medium,
                top = Paddings.medium,
                end = Paddings.medium,
            )
            .fillMaxWidth(),
        shouldClearOnFocus = true,
        placeHolder = {
            Text(
                text = stringResource(id = hint),
                color = MaterialTheme.colorScheme.placeholderTextColor(false),
            )
        },
        endIconContent = {
            Icon(
                imageVector = Icons.Filled.ArrowDropDown,
                contentDescription = null
            )
        },
        isError = error != null,
        interactionSource = source
    )

    // With no error, no message line is added and isError stays false.
    error?.let {
        Text(
            modifier = Modifier.padding(
                start = Paddings.medium,
                top = Paddings.small,
                end = Paddings.medium
            ),
            text = stringResource(id = error),
            color = MaterialTheme.colorScheme.error,
            style = MaterialTheme.typography.errorTextStyle()
        )
    }

    // The field is not edited directly: pressing it opens the matching dialog
    if (source.collectIsPressedAsState().value) {
        // This runs during composition on each recomposition while the press is held; callers only
        // set a flag to true, so running it more than once leaves the same result.
        onClick()
    }
}

/**
 * The selection is a draft held inside the dialog; nothing reaches the caller until OK is pressed.
 */
@Composable
private fun AlertDialogCheckbookType(
    content: ShowContent,
    onTypeChosen: (String) -> Unit,
    onDismissRequest: () -> Unit
) {
    // Not keyed, so the draft survives recomposition while open; since dismissing removes the
    // dialog, reopening starts again from the state's current value.
    var checkbookTypeSelected by remember { mutableStateOf(content.currentFormatType.value) }

    // OK calls onTypeChosen with the draft and then onDismissRequest, in that order; it stays
    // disabled while the draft value is an empty string.
    AlertDialog(title = stringResource(id = R.string.I),
        text = {
            LazyColumn {
                // Rows are compared by value, so if two entries shared value "A", picking either
                // would mark both as selected.
                items(content.checkbookTypesOrderable) { typeOrderable ->
                    val type = typeOrderable.formatType
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .selectable(
                                selected = checkbookTypeSelected == type.value,
                                onClick = { checkbookTypeSelected = type.value },
                                role = Role.RadioButton
                            ),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // With onClick null the row's selectable handles the tap, making the whole
                        // row one radio target for touch and accessibility.
                        RadioButton(
                            selected = checkbookTypeSelected == type.value,
                            onClick = null
                        )
                        Text(text = type.label)
                    }
                }
            }
        },
        onDismissRequest = onDismissRequest,
        confirmButton = {
            TextButton(
                onClick = { onTypeChosen(checkbookTypeSelected).apply { onDismissRequest() } },
                enabled = checkbookTypeSelected.isNotEmpty()
            ) {
                Text(text = stringResource(id = android.R.string.ok))
            }
        },
        dismissButton = {
            TextButton(onClick = { onDismissRequest() }) {
                Text(text = stringResource(id = android.R.string.cancel))
            }
        })
}

/**
 * Same draft-then-confirm flow as the type dialog, but over plain Int quantities.
 */
@Composable
private fun AlertDialogCheckbookQuantity(
    content: ShowContent,
    onQuantityChosen: (Int?) -> Unit,
    onDismissRequest: () -> Unit
) {
    // Nullable: when the state has no current quantity, nothing is checked at first, and OK, which
    // has no enabled guard, then passes null to onQuantityChosen.
    var checkbookQuantitySelected: Int? by remember { mutableStateOf(content.currentQuantity) }

    AlertDialog(title = stringResource(id = R.string.H),
        text = {
            LazyColumn {
                // Each row's label is the number itself, for example 3 shows as "3".
                items(content.checkbooksQuantityOrderable) { quantity ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .selectable(
                                selected = checkbookQuantitySelected == quantity,
                                onClick = { checkbookQuantitySelected = quantity },
                                role = Role.RadioButton
                            ),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        RadioButton(
                            selected = checkbookQuantitySelected == quantity,
                            onClick = null
                        )
                        Text(text = quantity.toString())
                    }
                }
            }
        },
        onDismissRequest = onDismissRequest,
        confirmButton = {
            TextButton(onClick = { onQuantityChosen(checkbookQuantitySelected).apply { onDismissRequest() } }) {
                Text(text = stringResource(id = android.R.string.ok))
            }
        },
        dismissButton = {
            TextButton(onClick = { onDismissRequest() }) {
                Text(text = stringResource(id = android.R.string.cancel))
            }
        })
}

/**
 * The button's enabled flag is read straight from the state; the rule deciding validateEnabled is
 * not computed here.
 */
@Composable
private fun ButtonDockValidate(
    onValidateClicked: () -> Unit,
    content: ShowContent
) {
    ButtonDock {
        // Its top uses the large padding, while the fields above use the medium one.
        Button(
            text = stringResource(id = R.string.R),
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = Paddings.medium,
                    top = Paddings.large,
                    end = Paddings.medium
                ),
            enabled = content.validateEnabled,
            onClick = { onValidateClicked() }
        )
    }
}

/**
 * The preview draws only an empty ScreenSurface with blank content and dock, and does not call
 * CheckbookTypeChoiceScreen.
 */
@Preview
@Composable
private fun CheckbookTypeChoiceScreenPreview() {
    ScreenSurface(
        content = {},
        buttonDock = {}
    )
}
