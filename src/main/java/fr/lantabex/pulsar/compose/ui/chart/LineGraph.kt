/*
 * Draws a line chart of data points inside a Compose Canvas, with a top y label, a bottom y label
 * and a row of x labels around it. Data points set the axis bounds, which scale every point to a
 * pixel offset. These offsets are stored in windowPoints on each draw pass. A tap picks the offset
 * nearest in x, stores it in selectPoint and reports the data point at the same index. Because of
 * this, windowPoints must keep the order of dataPoints. The fill and the selection marker are both
 * drawn from selectPoint.
 */
package fr.lantabex.pulsar.compose.ui.chart

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.max
import androidx.compose.ui.tooling.preview.PreviewLightDark
import fr.lantabex.pulsar.compose.theme.PulsarTheme
import kotlin.math.abs

@Composable
fun LineGraph(
  linePlot: LinePlot,
  modifier: Modifier = Modifier,
  onSelection: ((DataPoint) -> Unit)? = null,
) {
  val dataLine = linePlot.line
  val dataPoints = dataLine.dataPoints

  if (dataPoints.size < 2) return // At least two points are needed to draw a line

  // Holds a canvas pixel offset, not a data value. It must equal one of the windowPoints entries,
  // because indexOf looks it up by exact equality.
  var selectPoint by remember { mutableStateOf(Offset(0F, 0F)) }
  // Has one offset per data point, in dataPoints order, and is rebuilt on every draw. The tap
  // handler depends on this index match.
  val windowPoints = remember { emptyList<Offset>().toMutableStateList() }
  var firstDraw = true

  // Function to select the nearest X position to the gesture point
  fun selectNearestPoint(gesturePoint: Offset) {
    selectPoint = windowPoints.findNearestX(gesturePoint)
    // findNearestX returns an element of windowPoints, so indexOf finds its index, which is also
    // the index of the data point.
    onSelection?.invoke(dataPoints[windowPoints.indexOf(selectPoint)])
  }

  val xAxisMinimum = dataPoints.map { it.x }.minOrNull() ?: 0F
  // Forcing max to at least min + 1 keeps the spacing divisor above zero. For example, if every x
  // is 3, the range becomes 3 to 4.
  val xAxisMaximum = (dataPoints.map { it.x }.maxOrNull() ?: 0F).coerceAtLeast(xAxisMinimum + 1)
  // Capping min at 0 keeps the zero line in range. For y values from 20 to 90, the axis runs from
  // 0 to 90.
  val yAxisMinimum = (dataPoints.map { it.y }.minOrNull() ?: 0F).coerceAtMost(0F)
  val yAxisMaximum = (dataPoints.map { it.y }.maxOrNull() ?: 0F).coerceAtLeast(yAxisMinimum + 1)

  Column(
    modifier = modifier,
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
  ) {
    linePlot.yLabel.content(this, yAxisMaximum)
    Canvas(
      modifier = Modifier
        .weight(1F)
        .fillMaxWidth()
        .pointerInput(Unit) { detectTapGestures { selectNearestPoint(it) } },
    ) {
      val dataPointRadius = dataLine.point?.radius.orZero()
      val selectionRadius = dataLine.selection?.radius.orZero()
      // The radius is at least 4dp and serves as padding on each edge, so points at the bounds are
      // not clipped.
      val pointRadius = max(dataPointRadius, selectionRadius).coerceAtLeast(4.dp).toPx()
      val canvasWidth = size.width
      val canvasHeight = size.height

      val xAxisPadding = 2 * pointRadius
      // Gives pixels per x unit. For example, width 300 px with radius 10 gives (300 - 20) / (7 -
      // 0) = 40 for x from 0 to 7, so x = 7 lands at 40 * 7 + 10 = 290.
      val xSpacing = (canvasWidth - xAxisPadding) / (xAxisMaximum - xAxisMinimum)
      val yAxisPadding = 2 * pointRadius
      val ySpacing = (canvasHeight - yAxisPadding) / (yAxisMaximum - yAxisMinimum)

      // Calculate points and their offsets
      windowPoints.clear()
      // Subtracting from canvasHeight turns y upward, so yAxisMinimum sits at canvasHeight -
      // pointRadius.
      windowPoints.addAll(
        dataPoints.map { (x, y) ->
          Offset(
            x = xSpacing * (x - xAxisMinimum) + pointRadius,
            y = canvasHeight - ySpacing * (y - yAxisMinimum) - pointRadius,
          )
        },
      )

      // Select last point at initialisation
      if (firstDraw) {
        selectPoint = windowPoints.last()
        firstDraw = false
      }

      // Fill the area under the line up to the selected point
      dataLine.fill?.let { fill ->
        val fillPath = Path()
        // The path starts on the baseline under the first point, follows the points up to the
        // selected index, then drops to the baseline under the selection and closes back.
        val selectedIndex = windowPoints.indexOf(selectPoint)
        for (index in 0..selectedIndex) {
          val offset = windowPoints[index]
          if (index == 0) {
            fillPath.moveTo(offset.x, canvasHeight - pointRadius)
          }
          fillPath.lineTo(offset.x, offset.y)
        }
        fillPath.lineTo(selectPoint.x, canvasHeight - pointRadius)
        fillPath.lineTo(windowPoints.first().x, canvasHeight - pointRadius)
        fill.draw(this, fillPath)
      }

      // Create grid lines: zero line, bottom line when negative values exist, top line
      listOf(
        Offset(0F, canvasHeight + yAxisMinimum.coerceAtMost(0F) * ySpacing - pointRadius) to Offset(canvasWidth, canvasHeight + yAxisMinimum.coerceAtMost(0F) * ySpacing - pointRadius),
        if (yAxisMinimum < 0F) Offset(0F, canvasHeight - pointRadius) to Offset(canvasWidth, canvasHeight - pointRadius) else null,
        Offset(0F, canvasHeight - (yAxisMaximum - yAxisMinimum) * ySpacing - pointRadius) to Offset(canvasWidth, canvasHeight - (yAxisMaximum - yAxisMinimum) * ySpacing - pointRadius),
      ).filterNotNull().forEach { linePlot.grid.draw(this, it.first, it.second) }

      // Draw all segments (and optionally points)
      var lastPoint = windowPoints[0]
      (1 until dataPoints.size).forEach { indexInSeries ->
        val newPoint = windowPoints[indexInSeries]
        // Each point is drawn after its outgoing segment, so its marker covers the segment end.
        dataLine.segment.draw(this, lastPoint, newPoint)
        dataLine.point?.draw(this, lastPoint)
        lastPoint = newPoint
      }
      // The loop only draws the start of each segment, so the final point needs this separate
      // call.
      dataLine.point?.draw(this, lastPoint)

      // Draw selected point
      dataLine.selection?.draw(this, selectPoint)
    }
    linePlot.yLabel.content(this, yAxisMinimum.coerceAtMost(0F))
    Row(
      modifier = Modifier.fillMaxWidth(),
    ) {
      // Clamping maxCount to between 2 and the point count, then subtracting one, gives the number
      // of intervals. For example, maxCount 8 with 8 points gives 7 intervals and 8 evenly spaced
      // labels.
      val labelStep = (linePlot.xLabel.maxCount.coerceIn(2, dataPoints.size) - 1)
      val xAxisLabels = (0..labelStep).map { ((xAxisMaximum - xAxisMinimum) / labelStep) * it + xAxisMinimum }
      xAxisLabels.forEach { xLabel -> linePlot.xLabel.content(this, xLabel) }
    }
  }
}

/**
 * Compares only horizontal distance and ignores y. On a tie, minByOrNull keeps the first, leftmost
 * x.
 */
private fun List<Offset>.findNearestX(offset: Offset): Offset {
  val nearestXPosition = this
    .map { it.x }
    .minByOrNull { abs(offset.x - it) }

  return this
    .firstOrNull { it.x == nearestXPosition }
    ?: this.last()
}

private fun Dp?.orZero(): Dp = this ?: 0.dp

@PreviewLightDark
@Composable
fun LineGraphPreview() {
  PulsarTheme {
    // Sample of eight points with x from 0 to 7 and y from 0 to 90, with a label limit equal to
    // the point count.
    LineGraphNeo(
      xLabelMaxCount = 8,
      xFormatter = { it.toString() },
      yFormatter = { it.toString() },
      dataPoints = listOf(
        DataPoint(0F, 20F),
        DataPoint(1F, 20F),
        DataPoint(2F, 30F),
        DataPoint(3F, 10F),
        DataPoint(4F, 30F),
        DataPoint(5F, 0F),
        DataPoint(6F, 70F),
        DataPoint(7F, 90F),
      ),
    )
  }
}
