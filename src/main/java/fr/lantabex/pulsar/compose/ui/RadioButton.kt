/*
 * Builds a radio option row: a Material radio button followed by caller content, with the whole
 * row clickable. The row and the button call the same onClick, so a tap on either has the same
 * effect. A disabled option is dimmed and neither the row nor the button reacts to clicks. The
 * preview shows one selected option inside PreviewContainer.
 */
package fr.lantabex.pulsar.compose.ui

import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.ShapeDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import fr.lantabex.pulsar.compose.utils.Sizes

@Composable
fun RadioButtonNeo(
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    content: @Composable RowScope.() -> Unit,
) {
    // The alpha is applied to the caller's modifier first, so it dims the button and the content
    // together. The clip comes before clickable so the press ripple stays inside the small rounded
    // shape.
    Row(
        // Disabled rows are dimmed
        modifier = (if (enabled) modifier else modifier.alpha(0.7f))
            .defaultMinSize(minHeight = Sizes.size48a)
            .clip(ShapeDefaults.Small)
            .clickable(enabled = enabled, onClick = onClick),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Enabled is passed down too, so the button's own state always matches the row's. Only the
        // selected colour is changed, to the theme's primary.
        RadioButton(
            selected = selected,
            onClick = onClick,
            enabled = enabled,
            colors = RadioButtonDefaults.colors(selectedColor = MaterialTheme.colorScheme.primary)
        )
        // The content runs in RowScope, so callers can use weight or align on their children.
        content()
    }
}

@Preview
@Composable
fun RadioButtonNeoPreview() {
    PreviewContainer {
        RadioButtonNeo(selected = true, onClick = {}) {
            Text(text = "My radio button")
        }
    }
}
