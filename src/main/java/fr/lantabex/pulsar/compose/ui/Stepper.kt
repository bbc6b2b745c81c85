/*
 * Draws a horizontal progress stepper, with an optional label above a row of circles joined by a
 * line. Stepper picks the colours and the width fraction. It then stacks TrackLine under
 * TrackSteps inside one centered Box, and both fill that Box's width. Steps are 1-based: steps
 * before stepInProgress are filled, the current one is a ring in the done colour, and later ones
 * are rings in the border colour.
 */
package fr.lantabex.pulsar.compose.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import fr.lantabex.pulsar.compose.theme.getBorderRegular
import fr.lantabex.pulsar.compose.theme.getTextRegular
import fr.lantabex.pulsar.compose.utils.Paddings

@Composable
fun Stepper(
    label: String? = null,
    stepCount: Int,
    stepInProgress: Int,
) {
    val colorScheme = MaterialTheme.colorScheme

    val doneColor = colorScheme.primary
    val toBeDoneColor = colorScheme.getBorderRegular()
    val backgroundColor = colorScheme.surface

    val strokeWidth = 2.dp

    // With 4 steps the Box takes 4/5 = 0.8 of the available width, so more steps use more of it.
    val lineFillWidth = stepCount.toFloat() / (stepCount + 1)

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(Paddings.spacing16),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        label?.let {
            Text(
                text = label,
                modifier = Modifier
                    .padding(top = Paddings.spacing8)
                    .wrapContentSize(),
                color = colorScheme.getTextRegular(),
            )
        }

        // TrackLine and TrackSteps share this Box, so the line positions computed from size.width
        // use the same width the circles are spread across.
        Box(
            modifier = Modifier
                .fillMaxWidth(lineFillWidth)
                .padding(vertical = Paddings.spacing8),
            contentAlignment = Alignment.Center,
        ) {
            TrackLine(
                stepCount,
                stepInProgress,
                doneColor,
                toBeDoneColor,
                strokeWidth,
            )

            // With stepInProgress 2 of 4, steps 1 and 2 get doneColor and steps 3 and 4 get
            // toBeDoneColor.
            val circleColor = { step: Int ->
                if (step <= stepInProgress) {
                    doneColor
                } else {
                    toBeDoneColor
                }
            }
            // Null makes TrackSteps fill the circle with its border colour; the current and later
            // steps get a surface-coloured centre, leaving a ring.
            val innerCircleColor = { step: Int ->
                if (step < stepInProgress) {
                    null
                } else {
                    backgroundColor
                }
            }
            TrackSteps(stepCount, circleColor, innerCircleColor, strokeWidth)
        }
    }
}

/**
 * Renders four steps with the second in progress.
 */
@Preview
@Composable
fun StepperDarkPreview() {
    Container {
        Stepper(
            label = "4 sections",
            stepCount = 4,
            stepInProgress = 2,
        )
    }
}

/**
 * Draws the track behind the circles (zIndex -1) as two segments split at the current step;
 * drawContent is never called, so only the lines appear.
 */
@Composable
private fun TrackLine(
    stepCount: Int,
    stepInProgress: Int,
    doneColor: Color,
    toBeDoneColor: Color,
    strokeWidth: Dp,
) = Box(
    modifier = Modifier
        .fillMaxWidth()
        .zIndex(-1f)
        .drawWithCache {
            onDrawWithContent {
                val y = size.height / 2f
                // With a width of 400px and 4 steps, each segment is about 133.3px, the track is
                // 400px and it starts at 0px.
                val stepLineLength = size.width / (stepCount - 1f)
                // This equals size.width, so lineStartX is 0 and the track spans the whole box.
                val fullLineWidth = (stepCount - 1) * stepLineLength
                val lineStartX = (size.width - fullLineWidth) / 2f
                // This is the length still to do. With stepInProgress 2 of 4 it is about 266.7px,
                // so the separator sits at about 133.3px.
                val doneWidth = (stepCount - stepInProgress) * stepLineLength
                // This reduces to (stepInProgress - 1) * stepLineLength from the start, the
                // position of the current step.
                val separatorX = lineStartX + (fullLineWidth - doneWidth)

                // Done line
                drawLine(
                    color = doneColor,
                    start = Offset(lineStartX, y),
                    end = Offset(separatorX, y),
                    strokeWidth = strokeWidth.toPx(),
                )

                // To be done line
                if (doneWidth > 0) {
                    // Skipped when stepInProgress equals stepCount, since doneWidth is then 0 and
                    // the done line already reaches the end.
                    drawLine(
                        color = toBeDoneColor,
                        start = Offset(separatorX, y),
                        end = Offset(separatorX + doneWidth, y),
                        strokeWidth = strokeWidth.toPx(),
                    )
                }
            }
        },
)

/**
 * Lays out stepCount 8dp circles spread edge to edge by SpaceBetween. Each circle takes its border
 * colour from circleColor and its fill from innerCircleColor, falling back to the border colour
 * when that returns null.
 */
@Composable
private fun TrackSteps(
    stepCount: Int,
    circleColor: (Int) -> Color,
    innerCircleColor: (Int) -> Color?,
    strokeWidth: Dp,
) = Row(
    modifier = Modifier.fillMaxWidth(),
    horizontalArrangement = Arrangement.SpaceBetween,
    verticalAlignment = Alignment.CenterVertically,
) {
    // Steps count from 1, matching how stepInProgress is compared in the colour lambdas.
    for (step in 1..stepCount) {
        val circleBackgroundColor = circleColor(step)
        Box(
            modifier = Modifier
                .size(8.dp)
                .clip(CircleShape)
                .background(innerCircleColor(step) ?: circleBackgroundColor)
                .border(strokeWidth, circleBackgroundColor, CircleShape),
        )
    }
}
