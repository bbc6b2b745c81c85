/*
 * Holds the style settings for a line chart, with one nested class per visual element. Each class
 * pairs its visual settings with a default lambda that draws or composes the element from them.
 * The DrawScope lambdas take pixel offsets or a path and call toPx inside the draw scope, so Dp
 * sizes follow the current density when drawn. The label classes supply composable content
 * instead, placed in a column for the Y axis and a row for the X axis. Each default lambda
 * captures the constructor values it was built with, so copy() with a new color keeps the old
 * drawing unless draw is passed as well.
 */
package fr.lantabex.pulsar.compose.ui.chart

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import fr.lantabex.pulsar.compose.theme.bodyXsRegular
import fr.lantabex.pulsar.compose.theme.textDiscrete
import java.text.DecimalFormat

/**
 * Groups one data line with the grid and the two axis label settings, and has no behaviour of its
 * own.
 */
data class LinePlot(
    val line: Line,
    val grid: Grid,
    val yLabel: YLabel,
    val xLabel: XLabel,
) {

    /**
     * The default draw paints a straight grid line between the two offsets it is given, using
     * lineWidth converted to pixels.
     */
    data class Grid(
        val color: Color,
        val lineWidth: Dp = 1.dp,
        val draw: DrawScope.(from: Offset, to: Offset) -> Unit = { from, to ->
            drawLine(
                color = color,
                start = from,
                end = to,
                strokeWidth = lineWidth.toPx()
            )
        }
    )

    /**
     * The "#.#" pattern keeps at most one fractional digit and drops a trailing zero, so 3.0f
     * gives "3" and 2.75f gives "2.8" under DecimalFormat's default half-even rounding. Its
     * separator follows the default locale. The default content reaches this formatter through the
     * captured parameter, so a custom formatter also changes the default text.
     */
    data class YLabel(
        val formatter: (Float) -> String = { DecimalFormat("#.#").format(it) },
        val content: @Composable ColumnScope.(value: Float) -> Unit = {
            Text(
                formatter(it),
                modifier = Modifier.padding(start = 8.dp),
                color = MaterialTheme.colorScheme.textDiscrete,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.bodyXsRegular
            )
        }
    )

    /**
     * The default maxCount of Int.MAX_VALUE sets no practical cap. The default formatter uses
     * Float.toString, so 5f shows as "5.0". Each default label sits in a Box weighted 1f, so
     * labels share the row width equally.
     */
    data class XLabel(
        val maxCount: Int = Int.MAX_VALUE,
        val formatter: (Float) -> String = { it.toString() },
        val content: @Composable RowScope.(value: Float) -> Unit = {
            Box(
                modifier = Modifier.Companion.weight(1f),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    formatter(it),
                    color = MaterialTheme.colorScheme.textDiscrete,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.bodyXsRegular
                )
            }
        },
    )

    /**
     * Only the data points and the segment style are required. Point, selection and fill are
     * nullable and default to null.
     */
    data class Line(
        val dataPoints: List<DataPoint>,
        val segment: Segment,
        val point: Point? = null,
        val selection: Selection? = null,
        val fill: Fill? = null
    )

    /**
     * The default draw forwards every styling field to drawLine for one segment between two pixel
     * offsets. A custom draw replaces all of this forwarding.
     */
    data class Segment(
        val color: Color,
        val strokeWidth: Dp = 2.dp,
        val cap: StrokeCap = Stroke.DefaultCap,
        val pathEffect: PathEffect? = null,
        val alpha: Float = 1.0f,
        val colorFilter: ColorFilter? = null,
        val blendMode: BlendMode = DrawScope.DefaultBlendMode,
        val draw: DrawScope.(start: Offset, end: Offset) -> Unit = { start, end ->
            drawLine(
                color = color,
                start = start,
                end = end,
                strokeWidth = strokeWidth.toPx(),
                cap = cap,
                pathEffect = pathEffect,
                alpha = alpha,
                colorFilter = colorFilter,
                blendMode = blendMode
            )
        }
    )

    /**
     * With the default Fill style each data point is a solid disc of 4dp radius. Passing a Stroke
     * style draws a ring instead.
     */
    data class Point(
        val color: Color,
        val radius: Dp = 4.dp,
        val alpha: Float = 1.0f,
        val style: DrawStyle = androidx.compose.ui.graphics.drawscope.Fill,
        val colorFilter: ColorFilter? = null,
        val blendMode: BlendMode = DrawScope.DefaultBlendMode,
        val draw: DrawScope.(position: Offset) -> Unit = { center ->
            drawCircle(
                color = color,
                radius = radius.toPx(),
                center = center,
                alpha = alpha,
                style = style,
                colorFilter = colorFilter,
                blendMode = blendMode
            )
        }
    )

    /**
     * Same shape as Point, but its default radius is 8dp, twice the default point radius.
     */
    data class Selection(
        val color: Color,
        val radius: Dp = 8.dp,
        val alpha: Float = 1.0f,
        val style: DrawStyle = androidx.compose.ui.graphics.drawscope.Fill,
        val colorFilter: ColorFilter? = null,
        val blendMode: BlendMode = DrawScope.DefaultBlendMode,
        val draw: DrawScope.(position: Offset) -> Unit = { center ->
            drawCircle(
                color = color,
                radius = radius.toPx(),
                center = center,
                alpha = alpha,
                style = style,
                colorFilter = colorFilter,
                blendMode = blendMode
            )
        }
    )

    /**
     * Paints the given path with a brush rather than a single color, so a gradient brush is
     * possible. With the default Fill style, the area the path encloses is filled.
     */
    data class Fill(
        val brush: Brush,
        val alpha: Float = 1.0f,
        val style: DrawStyle = androidx.compose.ui.graphics.drawscope.Fill,
        val colorFilter: ColorFilter? = null,
        val blendMode: BlendMode = DrawScope.DefaultBlendMode,
        val draw: DrawScope.(path: Path) -> Unit = { path ->
            drawPath(
                path = path,
                brush = brush,
                alpha = alpha,
                style = style,
                colorFilter = colorFilter,
                blendMode = blendMode
            )
        }
    )

}
