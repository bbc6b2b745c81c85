/*
 * Wraps Material 3 checkboxes in a row with a label slot supplied by the caller, with a minimum
 * height from Sizes and vertically centred children. The checked or tri-state value is hoisted:
 * these composables only report clicks, so the caller must update its own state in the callback or
 * the box never changes. A preview drives two instances from one remembered value.
 */
package fr.lantabex.pulsar.compose.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TriStateCheckbox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.tooling.preview.Preview

import fr.lantabex.pulsar.compose.R
import fr.lantabex.pulsar.compose.utils.Sizes

/**
 * Neo Checkbox. A Checkbox with a mandatory label.
 *
 * @param checked boolean value of the state
 * @param onCheckedChange lambda called when the value has changed
 * @param modifier [Modifier] of the composable
 * @param enabled boolean value of the enabled state
 * @param content label composable to display next to the checkbox
 *
 */
@Composable
fun CheckboxNeo(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    content: @Composable RowScope.() -> Unit,
) {
    // The alpha modifier is chained before the minimum height so that the fade covers the whole
    // row, not just the checkbox.
    Row(
        modifier = modifier
            .then(
                if (enabled) {
                    Modifier
                } else {
                    // Fades the label too, since content receives no enabled flag; the checkbox
                    // additionally uses its own disabled colours.
                    Modifier.alpha(0.7f)
                },
            )
            .defaultMinSize(minHeight = Sizes.size48a),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Only the checked colour is overridden with the theme primary; every other colour stays
        // at the Material default.
        Checkbox(
            checked = checked,
            onCheckedChange = onCheckedChange,
            enabled = enabled,
            colors = CheckboxDefaults.colors(checkedColor = MaterialTheme.colorScheme.primary),
        )
        // Emitted after the box in a Start-arranged row, so the label follows the checkbox in
        // layout direction.
        content()
    }
}

// ----------------------
// PREVIEW
// ----------------------

@Preview
@Composable
fun CheckboxNeoPreview() {
    PreviewContainer {
        // One state shared by both previews, so toggling the first also redraws the second.
        var isChecked by remember { mutableStateOf(false) }
        Column {
            CheckboxNeo(
                isChecked,
                onCheckedChange = { isChecked = it },
                enabled = true,
                modifier = Modifier.fillMaxWidth(),
            ) {
                Text(
                    text = stringResource(
                        id = R.string.checkbox_content_mandatory,
                    ),
                )
            }
            // Being disabled, this checkbox does not fire onCheckedChange, so only the first
            // instance changes the shared state.
            CheckboxNeo(
                checked = isChecked,
                onCheckedChange = { isChecked = it },
                enabled = false,
                modifier = Modifier.fillMaxWidth(),
            ) {
                Text(
                    text = stringResource(
                        id = R.string.checkbox_content_mandatory,
                    ),
                )
            }
        }
    }
}

/**
 * Same layout as CheckboxNeo but without the disabled alpha, so a disabled label keeps full
 * opacity.
 */
@Composable
fun TriStateCheckboxNeo(
    state: ToggleableState,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    content: @Composable RowScope.() -> Unit,
) {
    Row(
        modifier = modifier
            .defaultMinSize(minHeight = Sizes.size48a),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // onClick carries no value, so the caller picks the next ToggleableState itself, for
        // example Indeterminate to On.
        TriStateCheckbox(
            state = state,
            onClick = onClick,
            enabled = enabled,
            colors = CheckboxDefaults.colors(checkedColor = MaterialTheme.colorScheme.primary),
        )
        content()
    }
}
