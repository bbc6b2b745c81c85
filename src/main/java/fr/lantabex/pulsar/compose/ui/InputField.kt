/*
 * Renders a text field whose text lives in a state object inside the config, together with
 * clickable trailing icons and previews of each. Each edit goes through a filter function, which
 * by default is the digit filter for Number keyboards. The result is written back into the
 * config's state as a new TextFieldValue, and then the optional change callback runs. The colour
 * palette depends on the config's readOnly flag and click action, and colours supplied by the
 * config win over the built-in palettes. All icon composables route through
 * IconInputFieldActionNeo, which adds end padding and a click handler.
 */
package fr.lantabex.pulsar.compose.ui

import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Dp
import fr.lantabex.pulsar.compose.R
import fr.lantabex.pulsar.compose.theme.surfaceDiscrete
import fr.lantabex.pulsar.compose.theme.surfaceRegular
import fr.lantabex.pulsar.compose.theme.textDisabled
import fr.lantabex.pulsar.compose.theme.textDiscrete
import fr.lantabex.pulsar.compose.theme.textRegular
import fr.lantabex.pulsar.compose.utils.Paddings

/**
 * The default keyboardOptions are built from the config's keyboardType with a Done action, so
 * callers passing their own options must set imeAction themselves if they want Done to clear
 * focus. The updateTextFieldValue parameter replaces the digit filter entirely.
 */
@Composable
fun InputFieldNeo(
    inputFieldConfig: InputFieldConfigNeo,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default.copy(
        keyboardType = inputFieldConfig.keyboardType,
        imeAction = ImeAction.Done
    ),
    updateTextFieldValue: (InputFieldConfigNeo, String) -> String = ::updateTextFieldValue,
    onValueChanged: (() -> Unit)? = null,
    icon: @Composable (() -> Unit)? = null
) {
    // Only a read-only field with no click action takes the first branch, for example
    // readOnly=true and clickAction=null gives textFieldColorsEnabled or else inactiveTextColors.
    // An editable field, or a read-only but clickable one, gets textFieldColorsDisabled or else
    // activeTextColors.
    val colors = if (inputFieldConfig.clickAction == null && inputFieldConfig.readOnly) {
        inputFieldConfig.textFieldColorsEnabled ?: inactiveTextColors()
    } else {
        inputFieldConfig.textFieldColorsDisabled ?: activeTextColors()
    }

    // Read during composition so that the Done keyboard action below can clear focus from the
    // field.
    val focusManager = LocalFocusManager.current

    // Only the plain text of the state is shown, and each change stores a fresh TextFieldValue
    // holding just the filtered text. The clickable modifier is attached even when clickAction is
    // null, in which case a tap does nothing. Since enabled is !readOnly, read-only fields are
    // also disabled, so the disabled colour slots of the chosen palette apply to them.
    TextField(
        value = inputFieldConfig.textState.text.text,
        onValueChange = { value ->
            inputFieldConfig.textState.text = TextFieldValue(updateTextFieldValue(inputFieldConfig, value))
            onValueChanged?.invoke()
        },
        modifier = inputFieldConfig.modifier.clickable { inputFieldConfig.clickAction?.invoke() },
        enabled = !inputFieldConfig.readOnly,
        readOnly = inputFieldConfig.readOnly,
        label = { Text(inputFieldConfig.label) },
        trailingIcon = icon,
        keyboardOptions = keyboardOptions,
        keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }),
        colors = colors
    )
}

// Keeps only the digits when the field expects a number
private fun updateTextFieldValue(fieldConfig: InputFieldConfigNeo, value: String): String {
    // For example, "12a-3" with a Number keyboard becomes "123", and an empty string stays empty.
    // Any other keyboard type returns the value unchanged.
    return if (fieldConfig.keyboardType == KeyboardType.Number) {
        value.filter { it.isDigit() }
    } else {
        value
    }
}

/**
 * Every text, cursor, indicator, icon and label slot uses textDisabled and every container uses
 * surfaceRegular. The disabled slots are set too because InputFieldNeo disables read-only fields.
 */
@Composable
private fun inactiveTextColors(): TextFieldColors = TextFieldDefaults.colors(
    focusedTextColor = MaterialTheme.colorScheme.textDisabled,
    unfocusedTextColor = MaterialTheme.colorScheme.textDisabled,
    disabledTextColor = MaterialTheme.colorScheme.textDisabled,
    focusedContainerColor = MaterialTheme.colorScheme.surfaceRegular,
    unfocusedContainerColor = MaterialTheme.colorScheme.surfaceRegular,
    disabledContainerColor = MaterialTheme.colorScheme.surfaceRegular,
    cursorColor = MaterialTheme.colorScheme.textDisabled,
    focusedIndicatorColor = MaterialTheme.colorScheme.textDisabled,
    unfocusedIndicatorColor = MaterialTheme.colorScheme.textDisabled,
    disabledIndicatorColor = MaterialTheme.colorScheme.textDisabled,
    focusedTrailingIconColor = MaterialTheme.colorScheme.textDisabled,
    unfocusedTrailingIconColor = MaterialTheme.colorScheme.textDisabled,
    disabledTrailingIconColor = MaterialTheme.colorScheme.textDisabled,
    focusedLabelColor = MaterialTheme.colorScheme.textDisabled,
    unfocusedLabelColor = MaterialTheme.colorScheme.textDisabled,
    disabledLabelColor = MaterialTheme.colorScheme.textDisabled
)

/**
 * Same slot layout as inactiveTextColors apart from the disabled container, but labels use
 * textDiscrete while text, cursor, indicator and icon use textRegular.
 */
@Composable
private fun activeTextColors(): TextFieldColors = TextFieldDefaults.colors(
    focusedTextColor = MaterialTheme.colorScheme.textRegular,
    unfocusedTextColor = MaterialTheme.colorScheme.textRegular,
    disabledTextColor = MaterialTheme.colorScheme.textRegular,
    focusedContainerColor = MaterialTheme.colorScheme.surfaceDiscrete,
    unfocusedContainerColor = MaterialTheme.colorScheme.surfaceDiscrete,
    cursorColor = MaterialTheme.colorScheme.textRegular,
    focusedIndicatorColor = MaterialTheme.colorScheme.textRegular,
    unfocusedIndicatorColor = MaterialTheme.colorScheme.textRegular,
    disabledIndicatorColor = MaterialTheme.colorScheme.textRegular,
    focusedTrailingIconColor = MaterialTheme.colorScheme.textRegular,
    unfocusedTrailingIconColor = MaterialTheme.colorScheme.textRegular,
    disabledTrailingIconColor = MaterialTheme.colorScheme.textRegular,
    focusedLabelColor = MaterialTheme.colorScheme.textDiscrete,
    unfocusedLabelColor = MaterialTheme.colorScheme.textDiscrete,
    disabledLabelColor = MaterialTheme.colorScheme.textDiscrete
)

/**
 * For an empty value nothing is composed, so no trailing icon space is taken until the field has
 * text.
 */
@Composable
fun ClearIconInputFieldNeo(
    fieldValue: TextFieldValue,
    iconClickAction: (() -> Unit)?
) {
    if (fieldValue.text.isNotEmpty()) {
        IconInputFieldActionNeo(
            painterResource(R.drawable.ic_clear),
            Paddings.spacing8,
            iconClickAction,
            R.string.clear_icon_description
        )
    }
}

/**
 * Unlike the clear icon, this one is always shown, whatever the field holds.
 */
@Composable
fun DateIconInputFieldNeo(
    iconClickAction: (() -> Unit)?
) {
    IconInputFieldActionNeo(
        painterResource(R.drawable.ic_date),
        Paddings.spacing8,
        iconClickAction,
        R.string.date_icon_description
    )
}

/**
 * Always shown, with the list drawable and its own description string.
 */
@Composable
fun ListIconInputFieldNeo(
    iconClickAction: (() -> Unit)?
) {
    IconInputFieldActionNeo(
        painterResource(R.drawable.ic_list),
        Paddings.spacing8,
        iconClickAction,
        R.string.list_icon_description
    )
}

// The trailing icons above under the names their callers use.
@Composable
fun dateIconInputFieldNeo(onClick: (() -> Unit)?) = DateIconInputFieldNeo(onClick)

@Composable
fun listIconInputFieldNeo(onClick: (() -> Unit)?) = ListIconInputFieldNeo(onClick)

/**
 * The description is resolved from the resource id before being passed with the painter. The click
 * lambda is remembered keyed on iconClickAction, so the same instance is reused across
 * recompositions until a different action arrives. A null action leaves the icon clickable but a
 * tap does nothing.
 */
@Composable
internal fun IconInputFieldActionNeo(
    trailingIcon: Painter,
    smallPadding: Dp,
    iconClickAction: (() -> Unit)?,
    @StringRes descriptionId: Int
) = iconFromPainter(
    trailingIcon,
    stringResource(descriptionId),
    Modifier
        .padding(end = smallPadding)
        .clickable(onClick = remember(iconClickAction) { { iconClickAction?.invoke() } })
)

/**
 * Uses platform drawable and string resources with an empty click action.
 */
@Composable
fun PreviewIconInputFieldScreen() {
    IconInputFieldActionNeo(
        painterResource(android.R.drawable.ic_delete),
        Paddings.spacing8,
        {},
        android.R.string.ok
    )
}

@Composable
fun PreviewClearIconInputFieldScreen() {
    // Non-empty text, so the clear icon is shown.
    ClearIconInputFieldNeo(TextFieldValue("test")) {}
}

@Composable
fun PreviewEmptyClearIconInputFieldScreen() {
    // Empty text, so this preview composes nothing.
    ClearIconInputFieldNeo(TextFieldValue("")) {}
}

@Composable
fun PreviewListIconInputFieldScreen() {
    ListIconInputFieldNeo {}
}

@Composable
fun PreviewDateIconInputFieldScreen() {
    DateIconInputFieldNeo {}
}

/**
 * Passes no click action and a list trailing icon, with the same padding as the next preview.
 */
@Composable
fun PreviewInputFieldScreen() {
    val state = InputFieldNeoState(-1, TextFieldValue("text"))
    InputFieldNeo(
        inputFieldConfig = InputFieldConfigNeo(
            Modifier
                .fillMaxWidth()
                .padding(
                    start = Paddings.spacingMedium,
                    top = Paddings.spacingMedium,
                    end = Paddings.spacingMedium
                ),
            true,
            state,
            "Preview disabled"
        ),
        onValueChanged = {},
        icon = { ListIconInputFieldNeo {} }
    )
}

/**
 * Same setup as the previous preview, but an empty click action is added as the last config
 * argument and a date icon is used.
 */
@Composable
fun PreviewInputFieldDisabledScreen() {
    val state = InputFieldNeoState(-1, TextFieldValue("text"))
    InputFieldNeo(
        inputFieldConfig = InputFieldConfigNeo(
            Modifier
                .fillMaxWidth()
                .padding(
                    start = Paddings.spacingMedium,
                    top = Paddings.spacingMedium,
                    end = Paddings.spacingMedium
                ),
            true,
            state,
            "Preview enabled",
            {}
        ),
        onValueChanged = {},
        icon = { DateIconInputFieldNeo {} }
    )
}
