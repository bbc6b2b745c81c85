/*
 * Builds switch rows around a Material 3 Switch. SwitchNeo lays out caller content in a Row,
 * followed by a themed Switch. DetailedSwitchNeo and SimpleSwitchNeo fill that content with a
 * label and make the whole row toggleable. No checked state is held here: callers pass checked,
 * receive the requested value through onCheckedChange, and must pass it back for the switch to
 * move.
 */
package fr.lantabex.pulsar.compose.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.tooling.preview.Preview
import fr.lantabex.pulsar.compose.theme.getBorderRegular
import fr.lantabex.pulsar.compose.theme.getSuccess
import fr.lantabex.pulsar.compose.theme.getSurfaceRegular
import fr.lantabex.pulsar.compose.utils.Paddings
import fr.lantabex.pulsar.compose.utils.Sizes

/**
 * Switch row labelled with DetailedLabel, built from text and details.
 */
@Composable
fun DetailedSwitchNeo(
    text: String,
    details: String,
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit),
    modifier: Modifier = Modifier,
    enabled: Boolean = true
) {
    // toggleable on the row modifier makes a tap anywhere on the row call onCheckedChange with
    // !checked. The inner Switch keeps its own handler for taps on the switch itself, and enabled
    // = false turns off both.
    SwitchNeo(
        checked = checked,
        onCheckedChange = onCheckedChange,
        modifier = modifier
            .toggleable(
                value = checked,
                enabled = enabled,
                onValueChange = onCheckedChange
            ),
        enabled = enabled
    ) {
        // weight(1f) gives the label all the width the switch leaves, which pushes the switch to
        // the row's end. When disabled, the label is drawn at 70% opacity.
        DetailedLabel(
            text = text,
            details = details,
            modifier = (if (enabled) Modifier else Modifier.alpha(.7f)).weight(1f)
        )
    }
}

/**
 * Same row as DetailedSwitchNeo, with a single Text label in place of DetailedLabel.
 */
@Composable
fun SimpleSwitchNeo(
    text: String,
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit),
    modifier: Modifier = Modifier,
    enabled: Boolean = true
) {
    // As in DetailedSwitchNeo, the row itself is toggleable, so tapping the label also flips the
    // value.
    SwitchNeo(
        checked = checked,
        onCheckedChange = onCheckedChange,
        modifier = modifier
            .toggleable(
                value = checked,
                enabled = enabled,
                onValueChange = onCheckedChange
            ),
        enabled = enabled
    ) {
        Text(
            text = text,
            modifier = (if (enabled) Modifier else Modifier.alpha(.7f)).weight(1f)
        )
    }
}

/**
 * Base layout with no click handling on the row: only the Switch reacts to taps unless the
 * caller's modifier adds it.
 */
@Composable
fun SwitchNeo(
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit),
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    content: @Composable RowScope.() -> Unit = {}
) {
    // defaultMinSize keeps the row at least Sizes.size48a tall even when content is empty, but
    // lets taller content grow it.
    Row(
        modifier = modifier.defaultMinSize(minHeight = Sizes.size48a),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Content is emitted before the Switch, so it sits on the left and the switch on the
        // right.
        content()

        // Thumbs use the surface color in every state. The track takes the success color only when
        // checked and enabled, and both disabled tracks use the regular surface color.
        Switch(
            checked = checked,
            onCheckedChange = onCheckedChange,
            modifier = Modifier.padding(start = Paddings.spacing16),
            enabled = enabled,
            colors = SwitchDefaults.colors(
                checkedTrackColor = MaterialTheme.colorScheme.getSuccess(),
                checkedThumbColor = MaterialTheme.colorScheme.surface,
                uncheckedTrackColor = MaterialTheme.colorScheme.getBorderRegular(),
                uncheckedThumbColor = MaterialTheme.colorScheme.surface,
                uncheckedBorderColor = MaterialTheme.colorScheme.getBorderRegular(),
                disabledCheckedTrackColor = MaterialTheme.colorScheme.getSurfaceRegular(),
                disabledCheckedBorderColor = MaterialTheme.colorScheme.getBorderRegular(),
                disabledCheckedThumbColor = MaterialTheme.colorScheme.surface,
                disabledUncheckedTrackColor = MaterialTheme.colorScheme.getSurfaceRegular(),
                disabledUncheckedBorderColor = MaterialTheme.colorScheme.getBorderRegular(),
                disabledUncheckedThumbColor = MaterialTheme.colorScheme.surface,
            )
        )
    }
}

/**
 * Shows the bare, detailed and simple variants, each off and on where given, with no-op callbacks,
 * so taps do not change them.
 */
@Preview
@Composable
fun SwitchNeoPreview() {
    PreviewContainer {
        // weight(1f, false) lets the label take only its text width instead of filling the row, so
        // the switch follows right after it rather than at the far end.
        SwitchNeo(
            checked = false,
            onCheckedChange = {},
            content = {
                DetailedLabel(
                    text = "detailedSwitch",
                    details = "details",
                    modifier = Modifier.weight(1f, false)
                )
            }
        )

        DetailedSwitchNeo(
            text = "detailedSwitch off",
            details = "details",
            checked = false,
            onCheckedChange = {}
        )

        DetailedSwitchNeo(
            text = "detailedSwitch on",
            details = "details",
            checked = true,
            onCheckedChange = {}
        )

        SimpleSwitchNeo(
            text = "simpleSwitch off",
            checked = false,
            onCheckedChange = {}
        )

        SimpleSwitchNeo(
            text = "simpleSwitch on",
            checked = true,
            onCheckedChange = {}
        )
    }
}

/**
 * [SimpleSwitchNeo] under the name its callers use.
 */
@Composable
fun simpleSwitchNeo(
    label: String,
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit),
    modifier: Modifier = Modifier,
    enabled: Boolean = true
) = SimpleSwitchNeo(label, checked, onCheckedChange, modifier, enabled)
