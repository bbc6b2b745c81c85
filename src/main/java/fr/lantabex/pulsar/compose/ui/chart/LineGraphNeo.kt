/*
 * Builds a themed line chart by filling a LinePlot, with the primary colour for the line, the
 * selection marker and a gradient fill and with the border colour for the grid, then passes it to
 * LineGraph along with the caller's modifier and selection callback.
 */
package fr.lantabex.pulsar.compose.ui.chart

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import fr.lantabex.pulsar.compose.theme.borderRegular

/**
 * The x-label count and both formatters go unchanged into XLabel and YLabel, and a null
 * onSelection is passed through as is.
 */
@Composable
fun LineGraphNeo(
    dataPoints: List<DataPoint>,
    modifier: Modifier = Modifier,
    xLabelMaxCount: Int,
    xFormatter: (Float) -> String,
    yFormatter: (Float) -> String,
    onSelection: ((DataPoint) -> Unit)? = null
) {
    // The fill gradient runs from primary at the top to surface at the bottom at alpha 0.4, so the
    // area under the line fades into the surface colour.
    LineGraph(
        linePlot = LinePlot(
            line = LinePlot.Line(
                dataPoints = dataPoints,
                segment = LinePlot.Segment(
                    color = MaterialTheme.colorScheme.primary
                ),
                selection = LinePlot.Selection(
                    color = MaterialTheme.colorScheme.primary,
                ),
                fill = LinePlot.Fill(
                    brush = Brush.verticalGradient(
                        listOf(
                            MaterialTheme.colorScheme.primary,
                            MaterialTheme.colorScheme.surface,
                        )
                    ),
                    alpha = 0.4f
                )
            ),
            grid = LinePlot.Grid(color = MaterialTheme.colorScheme.borderRegular),
            yLabel = LinePlot.YLabel(formatter = yFormatter),
            xLabel = LinePlot.XLabel(maxCount = xLabelMaxCount, formatter = xFormatter)
        ),
        modifier = modifier,
        onSelection = onSelection
    )
}
