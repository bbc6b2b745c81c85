/*
 * Composables that draw short text inside circular badges. CircleBox paints a circle behind its
 * content and forces its own bounds into a square, so the circle is never an oval. CircleText
 * places padded text in a CircleBox. CircleTextOutline repeats the same square layout inline and
 * adds a border, clipping and a click handler. Each composable has a light/dark preview.
 */
package fr.lantabex.pulsar.compose.ui

import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layout
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import fr.lantabex.pulsar.compose.theme.textRegular
import fr.lantabex.pulsar.compose.theme.titleMMedium
import fr.lantabex.pulsar.compose.utils.Paddings

/**
 * Background is chained before the layout modifier, so it is drawn at the square size that the
 * layout reports rather than at the content's own size.
 */
@Composable
fun CircleBox(
    backgroundColor: Color,
    modifier: Modifier = Modifier,
    content: @Composable BoxScope.() -> Unit,
) {
    Box(
        modifier
            .background(backgroundColor, CircleShape)
            // Lays the content out in a square so the background becomes a circle
            .layout { measurable, constraints ->
                val placeable = measurable.measure(constraints)
                // The side is the larger dimension. For example, content measured at 40x20 gives a
                // 40x40 box.
                val size = placeable.height.coerceAtLeast(placeable.width)
                layout(size, size) {
                    // The content is centred in the square. For 40x20 content this gives x = 0 and
                    // y = (40 - 20) / 2 = 10.
                    placeable.place(
                        x = (size - placeable.width) / 2,
                        y = (size - placeable.height) / 2,
                    )
                }
            },
        contentAlignment = Alignment.Center,
        content = { content() },
    )
}

/**
 * When textColor is null, the text colour comes from contentColorFor(backgroundColor), so it
 * matches the badge colour through the theme.
 */
@Composable
fun CircleText(
    text: String,
    backgroundColor: Color,
    modifier: Modifier = Modifier,
    textColor: Color? = null,
) {
    CircleBox(
        backgroundColor = backgroundColor,
        modifier = modifier,
        content = {
            Text(
                text = text,
                modifier = Modifier
                    .padding(horizontal = Paddings.spacing4),
                color = textColor ?: contentColorFor(backgroundColor),
                textAlign = TextAlign.Center,
            )
        },
    )
}

/**
 * Unlike CircleText, this badge does not use CircleBox. It adds a 1.dp border in the theme's
 * textRegular colour, and it clips before clickable so the click feedback stays inside the circle.
 */
@Composable
fun CircleTextOutline(
    text: String,
    textColor: Color,
    backgroundColor: Color,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
) {
    // With the default empty onClick, the badge still takes clicks but does nothing with them.
    Box(
        modifier = modifier
            .background(backgroundColor, CircleShape)
            .border(1.dp, MaterialTheme.colorScheme.textRegular, CircleShape)
            .clip(CircleShape)
            .clickable { onClick() }
            // Lays the content out in a square so the shape becomes a circle
            .layout { measurable, constraints ->
                val placeable = measurable.measure(constraints)
                val size = placeable.height.coerceAtLeast(placeable.width)
                layout(size, size) {
                    placeable.place(
                        x = (size - placeable.width) / 2,
                        y = (size - placeable.height) / 2,
                    )
                }
            },
        contentAlignment = Alignment.Center,
        content = {
            Text(
                text = text,
                color = textColor,
                style = MaterialTheme.typography.titleMMedium,
                textAlign = TextAlign.Center,
            )
        },
    )
}

@PreviewLightDark
@Composable
private fun CircleTextOutlinePreview() {
    // Renders the outlined badge with red text on white.
    PreviewContainer {
        CircleTextOutline(
            text = "LM",
            textColor = Color.Red,
            backgroundColor = Color.White,
        )
    }
}

@PreviewLightDark
@Composable
private fun CircleTextPreview() {
    // No textColor is passed, so this preview shows the contentColorFor fallback on a red
    // background.
    PreviewContainer {
        CircleText(
            text = "LM",
            backgroundColor = Color.Red,
        )
    }
}
