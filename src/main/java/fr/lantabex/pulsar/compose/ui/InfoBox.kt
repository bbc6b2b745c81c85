/*
 * Renders a bordered, padded message card whose colours, icon and text tint all come from one
 * InfoBoxStyle value. InfoBox stacks a title row, a description and an optional full-width button.
 * It passes the style through five private lookups, for background, border, icon colour, icon
 * resource and text colour. The lookups read MaterialTheme, so they must run inside a composition.
 * Adding a style means adding a branch to every lookup, because each when is exhaustive over the
 * enum.
 */
package fr.lantabex.pulsar.compose.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import fr.lantabex.pulsar.compose.R
import fr.lantabex.pulsar.compose.theme.borderRegular
import fr.lantabex.pulsar.compose.theme.bodyMBold
import fr.lantabex.pulsar.compose.theme.surfaceRegular
import fr.lantabex.pulsar.compose.theme.textDiscrete
import fr.lantabex.pulsar.compose.theme.textRegular
import fr.lantabex.pulsar.compose.theme.warning
import fr.lantabex.pulsar.compose.utils.Paddings
import fr.lantabex.pulsar.compose.utils.loremLong

/**
 * Title and description are required. The action pairs a button label with its click handler, and
 * when it is null no button is drawn.
 */
@Composable
fun InfoBox(
    modifier: Modifier = Modifier,
    title: String,
    description: String,
    style: InfoBoxStyle = InfoBoxStyle.PRIMARY,
    action: Pair<String, () -> Unit>? = null
) {
    // Border and background come before padding, so the 16 spacing sits inside both the outline
    // and the filled area.
    Box(
        modifier = modifier
            .border(
                border = BorderStroke(1.dp, getBorderColor(style = style)),
                shape = MaterialTheme.shapes.medium
            )
            .background(
                color = getBackgroundColor(style = style)
            )
            .padding(Paddings.spacing16),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The icon and title are centred vertically against each other, with the title offset
            // 16 from the icon.
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                iconFromPainter(
                    painter = painterResource(id = getIconResource(style)),
                    contentDescription = null,
                    tint = getIconColor(style)
                )

                Text(
                    text = title,
                    modifier = Modifier.padding(start = Paddings.spacing16),
                    color = getTextColor(style),
                    style = MaterialTheme.typography.bodyMBold
                )
            }

            // No explicit style is given here, so the description takes the ambient text style but
            // keeps the title's colour.
            Text(
                text = description,
                modifier = Modifier.padding(top = Paddings.spacing16),
                color = getTextColor(style)
            )

            // The button gets its own 16 padding on every side, on top of the box padding, and its
            // click calls the pair's second element.
            action?.let {
                buttonTertiary(
                    text = it.first,
                    modifier = Modifier
                        .padding(Paddings.spacing16)
                        .fillMaxWidth(),
                    onClick = { it.second() }
                )
            }
        }
    }
}

@Composable
private fun InfoBoxPreview(
    style: InfoBoxStyle
) {
    // The preview passes no action, so the button branch is not shown.
    PreviewContainer {
        InfoBox(
            title = "Lorem ipsum dolor sit amet",
            description = loremLong,
            style = style
        )
    }
}

/**
 * Only SECONDARY fills the box; every other style stays transparent and relies on its border and
 * tinted text.
 */
@Composable
private fun getBackgroundColor(style: InfoBoxStyle) = when (style) {
    InfoBoxStyle.PRIMARY -> Color.Transparent
    InfoBoxStyle.SECONDARY -> MaterialTheme.colorScheme.surfaceRegular
    InfoBoxStyle.WARNING -> Color.Transparent
    InfoBoxStyle.ERROR -> Color.Transparent
}

@Composable
private fun getBorderColor(style: InfoBoxStyle) = when (style) {
    InfoBoxStyle.PRIMARY -> MaterialTheme.colorScheme.primary
    InfoBoxStyle.SECONDARY -> MaterialTheme.colorScheme.borderRegular
    InfoBoxStyle.WARNING -> MaterialTheme.colorScheme.warning
    InfoBoxStyle.ERROR -> MaterialTheme.colorScheme.error
}

/**
 * The icon colour matches the border colour except for SECONDARY, which uses the discrete text
 * colour.
 */
@Composable
private fun getIconColor(style: InfoBoxStyle) = when (style) {
    InfoBoxStyle.PRIMARY -> MaterialTheme.colorScheme.primary
    InfoBoxStyle.SECONDARY -> MaterialTheme.colorScheme.textDiscrete
    InfoBoxStyle.WARNING -> MaterialTheme.colorScheme.warning
    InfoBoxStyle.ERROR -> MaterialTheme.colorScheme.error
}

/**
 * PRIMARY and SECONDARY share one drawable, so they differ only in colour.
 */
@Composable
private fun getIconResource(style: InfoBoxStyle) = when (style) {
    InfoBoxStyle.PRIMARY -> R.drawable.l
    InfoBoxStyle.SECONDARY -> R.drawable.l
    InfoBoxStyle.WARNING -> R.drawable.o
    InfoBoxStyle.ERROR -> R.drawable.h
}

/**
 * WARNING and ERROR use one colour for text, icon and border alike, while PRIMARY pairs regular
 * text with a primary-coloured icon and border.
 */
@Composable
private fun getTextColor(style: InfoBoxStyle) = when (style) {
    InfoBoxStyle.PRIMARY -> MaterialTheme.colorScheme.textRegular
    InfoBoxStyle.SECONDARY -> MaterialTheme.colorScheme.textDiscrete
    InfoBoxStyle.WARNING -> MaterialTheme.colorScheme.warning
    InfoBoxStyle.ERROR -> MaterialTheme.colorScheme.error
}
