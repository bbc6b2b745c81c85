/*
 * Draws a collapsible row: a clickable header holds an optional leading icon, a one-line label
 * with an optional sub-label, and an arrow. Below the header sits a body of text, plus an optional
 * action button, shown only while expanded. The composable holds no expansion state of its own:
 * the caller passes isExpanded and must flip it in onClick, or tapping the header changes nothing.
 * One transition keyed on isExpanded turns the arrow, while AnimatedVisibility slides the body in
 * and out.
 */
package fr.lantabex.pulsar.compose.ui.structure

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview

import fr.lantabex.pulsar.compose.R
import fr.lantabex.pulsar.compose.theme.bodyXsRegular
import fr.lantabex.pulsar.compose.theme.textRegular
import fr.lantabex.pulsar.compose.theme.titleMMedium
import fr.lantabex.pulsar.compose.ui.Container
import fr.lantabex.pulsar.compose.ui.Icon
import fr.lantabex.pulsar.compose.utils.Paddings
import fr.lantabex.pulsar.compose.utils.Sizes

/**
 * With the defaults (isExpanded false, onClick doing nothing) the row stays collapsed forever,
 * because only the caller can change isExpanded.
 */
@Composable
fun ExpandableRow(
    data: ExpandableRowData,
    isExpanded: Boolean = false,
    onClick: () -> Unit = {},
    onClickAction: () -> Unit = {},
) {
    // The transition re-targets whenever isExpanded changes, so the arrow turns from its current
    // angle instead of jumping.
    val transition = updateTransition(targetState = isExpanded, label = "expanded")
    // The arrow icon turns upside down while the row is expanded
    val rotation: State<Float> = transition.animateFloat(
        transitionSpec = { spring() },
        label = "rotation"
    ) {
        // Maps the state to an angle: true gives 180 and false gives 0. The spring moves between
        // them, so a quick second tap reverses the turn partway.
        if (it) 180f else 0f
    }

    Column {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .defaultMinSize(minHeight = Sizes.size48a)
                .clickable {
                    onClick()
                }
        ) {
            // With a null icon nothing is drawn here; the label column's own start padding still
            // keeps the text off the edge.
            data.icon?.let {
                Icon(
                    painter = it,
                    contentDescription = null,
                    modifier = Modifier
                        .size(Sizes.size48b)
                        .align(Alignment.CenterVertically)
                        .padding(start = Paddings.spacing8),
                    tint = Color.Unspecified
                )
            }
            // weight(1f) gives the text all width left after the fixed-size icons, so a long label
            // is cut with an ellipsis instead of pushing the arrow out.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = Paddings.spacing8)
                    .align(Alignment.CenterVertically),
                verticalArrangement = Arrangement.Center
            ) {
                Text(
                    text = data.label,
                    color = MaterialTheme.colorScheme.textRegular,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.titleMMedium
                )
                data.subLabel?.let {
                    Text(
                        text = it,
                        color = MaterialTheme.colorScheme.textRegular,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            }
            // The arrow always comes from the same drawable, and Color.Unspecified keeps the
            // drawable's own colours.
            Icon(
                painter = painterResource(R.drawable.ic_expand_arrow),
                contentDescription = null,
                modifier = Modifier
                    .size(Sizes.size48b)
                    .align(Alignment.CenterVertically)
                    .padding(horizontal = Paddings.spacing8)
                    .rotate(rotation.value),
                tint = Color.Unspecified
            )
        }

        // While collapsed the body leaves composition entirely, using AnimatedVisibility's default
        // enter and exit animations.
        AnimatedVisibility(visible = isExpanded) {
            Column {
                Text(
                    text = data.content,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = Paddings.spacing8),
                    color = MaterialTheme.colorScheme.textRegular,
                    style = MaterialTheme.typography.bodyXsRegular
                )

                // The button exists only when action text is given. It calls only onClickAction,
                // so whether the row then collapses is up to the caller.
                data.action?.let {
                    Button(
                        onClick = { onClickAction() },
                        modifier = Modifier.padding(horizontal = Paddings.spacing8)
                    ) {
                        Text(text = it)
                    }
                }
            }
        }
    }
}

@Composable
@Preview
fun ExpandableRowPreview() {
    // Rendered expanded so the body and button show; the printing callbacks never change
    // isExpanded.
    Container {
        ExpandableRow(
            data = ExpandableRowData(
                label = "Expandable Row",
                subLabel = "Sub Label",
                icon = null,
                content = "This is the content of the expandable row.",
                action = "Action"
            ),
            isExpanded = true,
            onClick = { println("Clicked on Expandable Row") },
            onClickAction = { println("Action clicked") }
        )
    }
}
