/*
 * Shows the selected country's dial code, optionally preceded by its flag, in a read-only text
 * field of fixed width, and opens a picker dialog when the field is pressed. The field's
 * interaction source feeds a pressed state, which raises a dialog flag. The dialog's dismiss
 * callback lowers that flag. A chosen country goes straight to the caller through onSelection.
 */
package fr.lantabex.pulsar.compose.ui.country

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import fr.lantabex.pulsar.compose.theme.getTextDiscrete
import fr.lantabex.pulsar.compose.ui.TextFieldNeo
import fr.lantabex.pulsar.ui.widget.country.CountryEnum

@Composable
fun CountryPickerView(
    selectedCountry: CountryEnum,
    onSelection: (CountryEnum) -> Unit,
    countries: List<CountryEnum>,
    isFlagDisplayed: Boolean,
    label: String,
) {
    // Remembered so that the text field and the pressed-state collector share one source across
    // recompositions.
    val interactionsource = remember {
        MutableInteractionSource()
    }
    val isPressed = interactionsource.collectIsPressedAsState()
    // The press is momentary, so this flag keeps the dialog open after the finger lifts; only
    // dismiss clears it.
    val showDialog = remember { mutableStateOf(false) }

    val modifier = Modifier.width(pickerWidth)
    // The flag text comes from the ISO code, then a space, then the formatted dial code.
    val displayedText = CountryEnum.toFlag(selectedCountry.isoCode) + " " +
        CountryEnum.formatDialCode(selectedCountry.dialCode)

    TextFieldNeo(
        value = if (isFlagDisplayed) displayedText else CountryEnum.formatDialCode(selectedCountry.dialCode),
        onValueChange = { },
        readOnly = true,
        label = {
            Text(
                text = label,
                color = MaterialTheme.colorScheme.getTextDiscrete()
            )
        },
        modifier = modifier,
        interactionSource = interactionsource,
    )

    // This runs during composition: while the field is pressed the flag is set to true, which
    // recomposes with the dialog shown; this block never sets it back to false.
    if (isPressed.value) {
        showDialog.value = true
    }

    if (showDialog.value) {
        // onSelection is passed through unchanged, so the caller receives the chosen CountryEnum
        // directly.
        CountryCodePickerDialog(
            countries = countries,
            flag = isFlagDisplayed,
            onSelection = onSelection,
            dismiss = { showDialog.value = false }
        )
    }
}

/**
 * The field's fixed width of 96 dp, applied through the modifier above.
 */
private val pickerWidth = 96.dp
