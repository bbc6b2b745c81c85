/*
 * Builds a sample line chart of twelve monthly values and renders it through LineGraph. All
 * colours come from MaterialTheme, so it must be called inside a themed composable. Labels format
 * y values as euro amounts and x values as month initials.
 */
package fr.lantabex.pulsar.compose.ui.chart

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Brush
import fr.lantabex.pulsar.compose.theme.borderRegular
import java.text.DecimalFormat
import java.time.Month
import java.time.format.TextStyle
import java.util.Locale

@Composable
fun LineGraphPreviewContent() {
    // x runs 1 to 12 to match months, and one negative y (-3) is included.
    val dataPoints = listOf(
        DataPoint(1, 5),
        DataPoint(2, 3),
        DataPoint(3, 4),
        DataPoint(4, 6),
        DataPoint(5, 2),
        DataPoint(6, 0),
        DataPoint(7, -3),
        DataPoint(8, 4),
        DataPoint(9, 2),
        DataPoint(10, 6),
        DataPoint(11, 5),
        DataPoint(12, 3),
    )
    // The fill fades from primary to surface at 40% alpha beneath the line.
    val plot = LinePlot(
        line = LinePlot.Line(
            dataPoints = dataPoints,
            segment = LinePlot.Segment(
                color = MaterialTheme.colorScheme.primary,
            ),
            point = LinePlot.Point(MaterialTheme.colorScheme.secondary),
            selection = LinePlot.Selection(MaterialTheme.colorScheme.primary),
            fill = LinePlot.Fill(
                brush = Brush.verticalGradient(
                    colors = listOf(
                        MaterialTheme.colorScheme.primary,
                        MaterialTheme.colorScheme.surface,
                    ),
                ),
                alpha = 0.4f,
            ),
        ),
        grid = LinePlot.Grid(
            color = MaterialTheme.colorScheme.borderRegular,
        ),
        yLabel = LinePlot.YLabel({ DecimalFormat("#.## \u20AC").format(it) }),
        xLabel = LinePlot.XLabel(12, { x ->
            val month = Month.entries[x.toInt() - 1]
                .getDisplayName(TextStyle.SHORT, Locale.FRANCE)
            // First letter of the short French month name
            month.uppercase().first().toString()
        }),
    )
    LineGraph(linePlot = plot)
}
