/*
 * Draws a small two-colour badge as a pair of equal stripes on one Canvas, and previews it with
 * fixed sample colours inside PreviewContainer.
 */
package fr.lantabex.pulsar.compose.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times

/**
 * The fixed size is chained after the caller's modifier, so the caller's modifiers come before the
 * badge's own size.
 */
@Composable
fun BankBadge(
    modifier: Modifier = Modifier,
    colorPrimary: Color,
    colorSecondary: Color
) {
    // Width is per stripe, so the canvas is 2 × 4dp = 8dp wide and 8dp tall, which makes a square.
    // The second stripe starts at width.toPx(), right where the first one ends.
    val width = 4.dp
    val height = 8.dp
    // Two vertical stripes drawn side by side
    Canvas(
        modifier = modifier.size(2 * width, height),
        onDraw = {
            drawRect(
                color = colorPrimary,
                topLeft = Offset.Zero,
                size = Size(
                    width = width.toPx(),
                    height = height.toPx()
                )
            )
            drawRect(
                color = colorSecondary,
                topLeft = Offset(width.toPx(), 0f),
                size = Size(
                    width = width.toPx(),
                    height = height.toPx()
                )
            )
        }
    )
}

/**
 * Each preview passes only the two colours and keeps the default modifier.
 */
@Preview
@Composable
private fun DefaultPreview() {
    PreviewContainer {
        BankBadge(
            colorPrimary = Color(0xFF02215A),
            colorSecondary = Color(0xFFEF2802),
        )
    }
}

@Preview
@Composable
private fun SpainBadge() {
    PreviewContainer {
        BankBadge(
            colorPrimary = Color(0xFFFF0000),
            colorSecondary = Color(0xFFFFFF00),
        )
    }
}

@Preview
@Composable
private fun UkraineBadge() {
    PreviewContainer {
        BankBadge(
            colorPrimary = Color(0xFF0000CF),
            colorSecondary = Color(0xFFFFFA23),
        )
    }
}
