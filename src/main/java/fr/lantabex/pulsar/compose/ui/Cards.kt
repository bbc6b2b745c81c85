/*
 * Builds on CardNeo to show content in a row that can start with a thin vertical bar in a chosen
 * color. The row's intrinsic height lets that bar stretch to match the content beside it.
 */
package fr.lantabex.pulsar.compose.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import fr.lantabex.pulsar.compose.utils.Paddings
import fr.lantabex.pulsar.compose.utils.Sizes

@Composable
fun Cards(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
    withIndicator: Boolean = false,
    color: Color = MaterialTheme.colorScheme.surfaceVariant
) {
    // The spacing16 padding is chained after the caller's modifier, so it is added inside whatever
    // size or padding the caller set. The card keeps its default surface colors.
    CardNeo(
        modifier = modifier.padding(Paddings.spacing16),
    ) {
        // IntrinsicSize.Min sizes the row to its children's minimum intrinsic height. This gives
        // the indicator's fillMaxHeight a finite height to fill. The row's background color is
        // painted over the card's surface.
        Row(
            modifier = Modifier
                .height(IntrinsicSize.Min)
                .background(
                    MaterialTheme.colorScheme.background
                )
        ) {
            // The color parameter is only used here, so it has no effect when withIndicator is
            // false.
            if (withIndicator) {
                Box(
                    modifier = Modifier
                        .background(color)
                        .width(Sizes.size4a)
                        .fillMaxHeight()
                )
            }
            content()
        }
    }
}
