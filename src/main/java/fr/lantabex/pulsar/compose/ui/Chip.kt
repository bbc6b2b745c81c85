/*
 * Draws pill-shaped chips. The base Chip picks its background and border colors from the enabled
 * and selected flags and adds click handling only when enabled. FilterChip puts a single colored
 * text inside it, and the selection chips add a dropdown of strings. SelectionChip keeps the
 * chosen item and the menu's open state and hands both to SelectionChipStateless, which draws the
 * chip and its DropdownMenu and reports taps back through callbacks. Preview functions render the
 * chips inside Container in light and dark themes.
 */
package fr.lantabex.pulsar.compose.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import fr.lantabex.pulsar.compose.R
import fr.lantabex.pulsar.compose.theme.getBorderRegular
import fr.lantabex.pulsar.compose.theme.getSurfaceRegular
import fr.lantabex.pulsar.compose.theme.getTextDiscrete
import fr.lantabex.pulsar.compose.theme.getTextRegular
import fr.lantabex.pulsar.compose.theme.getBodyXsRegular
import fr.lantabex.pulsar.compose.utils.Paddings

@Composable
fun Chip(
    modifier: Modifier = Modifier,
    content: @Composable RowScope.() -> Unit,
    selected: Boolean = false,
    enabled: Boolean = true,
    onClick: () -> Unit = {},
) {
    val shape = CircleShape
    // An enabled chip uses the theme background, and a disabled one uses the surface color.
    val background = if (enabled) {
        MaterialTheme.colorScheme.background
    } else {
        getSurfaceRegular(MaterialTheme.colorScheme)
    }
    // The disabled case is checked first, so a chip that is both disabled and selected gets the
    // surface border, not primary.
    val border = if (!enabled) {
        getSurfaceRegular(MaterialTheme.colorScheme)
    } else if (selected) {
        MaterialTheme.colorScheme.primary
    } else {
        getBorderRegular(MaterialTheme.colorScheme)
    }
    // Clip comes after background and border and before clickable, so the click ripple stays
    // inside the circle shape.
    Box(
        modifier = modifier
            .background(background, shape)
            .border(1.dp, border, shape)
            .clip(shape)
            // A disabled chip gets no click handling at all
            .then(if (enabled) Modifier.clickable(onClick = onClick) else Modifier),
        contentAlignment = Alignment.Center
    ) {
        // Content runs in RowScope, so callers can use weight. SelectionChipStateless does this to
        // shrink its text.
        Row(
            modifier = Modifier.padding(
                horizontal = Paddings.spacing16,
                vertical = Paddings.spacing8
            ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            content()
        }
    }
}

@Composable
fun FilterChip(
    text: String,
    modifier: Modifier = Modifier,
    selected: Boolean,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    Chip(
        modifier = modifier,
        content = {
            Text(
                text = text,
                color = if (selected) {
                    // Here selected wins over enabled, unlike the border in Chip. A selected but
                    // disabled chip shows primary text inside a surface-colored border.
                    MaterialTheme.colorScheme.primary
                } else if (enabled) {
                    getTextRegular(MaterialTheme.colorScheme)
                } else {
                    getTextDiscrete(MaterialTheme.colorScheme)
                },
                style = getBodyXsRegular(MaterialTheme.typography),
            )
        },
        selected = selected,
        enabled = enabled,
        onClick = onClick,
    )
}

@PreviewLightDark
@Composable
fun FilterChipPreview(
    @PreviewParameter(FilterChipParameterProvider::class)
    parameters: FilterChipParameters
) {
    Container {
        // The provider supplies the selected and enabled values, so one preview is drawn for each
        // parameter set.
        FilterChip(
            text = "Chip",
            selected = parameters.selected,
            enabled = parameters.enabled,
            onClick = {},
        )
    }
}

@Composable
fun SelectionChip(items: List<String>) {
    // Both states are remembered without keys, so passing a new items list keeps the old selection
    // and open flag.
    var expanded by remember { mutableStateOf(false) }
    // items.first() throws on an empty list, so callers must pass at least one item.
    var selection by remember { mutableStateOf(items.first()) }
    // A pick both stores the item and closes the menu, which the stateless chip leaves to its
    // caller.
    SelectionChipStateless(
        items = items,
        selection = selection,
        onValueChanged = {
            selection = it
            expanded = false
        },
        expanded = expanded,
        onExpandChange = { expanded = it }
    )
}

@PreviewLightDark
@Composable
fun SelectionChipPreview() {
    Container {
        SelectionChip(
            listOf("Proposition 1", "Proposition 2")
        )
    }
}

@Composable
fun SelectionChipStateless(
    items: List<String>,
    selection: String,
    onValueChanged: (String) -> Unit,
    expanded: Boolean,
    onExpandChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    selected: Boolean = false,
    enabled: Boolean = true,
) {
    // The Box holds the chip and the menu together so the DropdownMenu opens anchored to the chip.
    // The given modifier goes on this Box, while Chip keeps its default.
    Box(modifier = modifier) {
        // A tap toggles the menu through !expanded. Text weighted with fill false may shrink and
        // ellipsize a long selection while the spacer and icon keep their room.
        Chip(
            content = {
                Text(
                    text = selection,
                    color = if (enabled) {
                        getTextRegular(MaterialTheme.colorScheme)
                    } else {
                        getTextDiscrete(MaterialTheme.colorScheme)
                    },
                    style = getBodyXsRegular(MaterialTheme.typography),
                    modifier = Modifier.weight(1f, fill = false),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                Spacer(Modifier.width(Paddings.spacing8))
                Icon(
                    painterResource(R.drawable.ic_dropdown),
                    null
                )
            },
            selected = selected,
            enabled = enabled,
            onClick = { onExpandChange(!expanded) }
        )
        // Dismissing by tapping outside only reports false and leaves the selection unchanged.
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { onExpandChange(false) }
        ) {
            // Each item calls only onValueChanged, so the menu stays open unless the caller sets
            // expanded to false.
            items.forEach { item ->
                DropdownMenuItem(
                    text = {
                        Text(item, maxLines = 1, overflow = TextOverflow.Ellipsis)
                    },
                    onClick = {
                        onValueChanged(item)
                    }
                )
            }
        }
    }

}
