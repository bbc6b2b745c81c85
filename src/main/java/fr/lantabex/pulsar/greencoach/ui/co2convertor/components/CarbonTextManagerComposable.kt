/*
 * Shows a carbon amount as one row: the value, then a large unit label, then a small raised
 * suffix. When isEditable is true the value is a numeric text field, otherwise plain text, and the
 * unit and suffix switch colour with the same flag. The caller owns both text and edit state:
 * typed input only goes out through onTextChanged, so the field shows it only once the caller
 * passes it back as text. The amount's font size comes from ConvertorActivity.getAdaptedTextSize,
 * while the unit label uses a fixed 40 sp.
 */
package fr.lantabex.pulsar.greencoach.ui.co2convertor.components

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp
import fr.lantabex.pulsar.compose.theme.getBodyMRegular
import fr.lantabex.pulsar.compose.theme.getTextRegular
import fr.lantabex.pulsar.compose.theme.getTitleLMedium
import fr.lantabex.pulsar.compose.utils.Paddings
import fr.lantabex.pulsar.greencoach.R
import fr.lantabex.pulsar.greencoach.ui.co2convertor.ConvertorActivity

/**
 * Stateless composable displaying the Carbon Text field depending on the states
 *
 * This composable is using a Basic Text field changing his appearance using the provided fields
 *
 * @param isEditable Indication of the edit state of the text
 * @param text The value of the value field
 * @param interactionSource [MutableInteractionSource] for interacting with this text field
 * @param onTextChanged Action to perform when the value of the text field change
 */
@Composable
fun CarbonTextManager(
    isEditable: Boolean,
    text: String,
    interactionSource: MutableInteractionSource,
    onTextChanged: (String) -> Unit,
) {
    // Read here during composition, because composition locals cannot be read inside the keyboard
    // callback; the Done action uses it to take focus off the field.
    val focusManager = LocalFocusManager.current
    Row(
        modifier = Modifier
            .padding(Paddings.spacing16),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Both branches use the title style with the same adapted font size, so toggling edit mode
        // changes only colour and underline, never the amount's size.
        if (isEditable) {
            // The Number keyboard type only chooses which soft keyboard is offered and does not
            // filter characters, so onTextChanged can receive any string, including an empty one;
            // the shared interactionSource lets the caller watch this field's focus and presses.
            BasicTextField(
                modifier = Modifier
                    .height(IntrinsicSize.Min)
                    .padding(end = Paddings.spacing8),
                value = text,
                onValueChange = { onTextChanged(it) },
                textStyle = getTitleLMedium(MaterialTheme.typography).copy(
                    color = MaterialTheme.colorScheme.primary,
                    fontSize = ConvertorActivity.getAdaptedTextSize(),
                    textDecoration = TextDecoration.Underline,
                ),
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Number,
                    imeAction = ImeAction.Done,
                ),
                keyboardActions = KeyboardActions(
                    onDone = { focusManager.clearFocus() },
                ),
                singleLine = true,
                interactionSource = interactionSource,
            )
        } else {
            Text(
                modifier = Modifier.padding(end = Paddings.spacing8),
                text = text,
                color = getTextRegular(MaterialTheme.colorScheme),
                style = getTitleLMedium(MaterialTheme.typography).copy(
                    fontSize = ConvertorActivity.getAdaptedTextSize(),
                ),
            )
        }
        // The unit label takes primary colour while editing and regular text colour otherwise,
        // matching the value so the row reads as one active or inactive block.
        Text(
            text = stringResource(id = R.string.carbon_amount_unit),
            style = getTitleLMedium(MaterialTheme.typography).copy(
                color = if (isEditable)
                    MaterialTheme.colorScheme.primary
                else
                    getTextRegular(MaterialTheme.colorScheme),
                fontSize = 40.sp,
            ),
        )
        // Aligned to the top of the row, so next to the 40 sp unit label this smaller body-style
        // text sits raised rather than centred.
        Text(
            text = stringResource(id = R.string.carbon_amount_unit_suffix),
            modifier = Modifier
                .padding(start = Paddings.spacing8, bottom = Paddings.spacing4)
                .align(Alignment.Top),
            color = if (isEditable)
                MaterialTheme.colorScheme.primary
            else
                getTextRegular(MaterialTheme.colorScheme),
            style = getBodyMRegular(MaterialTheme.typography),
        )
    }
}
