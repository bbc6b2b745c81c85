/*
 * Renders an icon with a success-coloured badge from ThemedBadge at its corner, inside a fixed
 * square; the icon is drawn inline here rather than through BoxIcon.
 */
package fr.lantabex.pulsar.compose.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.BadgedBox
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import fr.lantabex.pulsar.compose.R
import fr.lantabex.pulsar.compose.utils.Sizes

internal object BadgeInBox {

    @Composable
    fun renderBadgeInBox() {
        Box(Modifier.size(Sizes.size80), contentAlignment = Alignment.Center) {
            // align(TopEnd) overrides the outer Box's Center alignment, so the whole badged icon
            // sits in the top-end corner of the square.
            BadgedBox(
                badge = { with(ThemedBadge) { renderThemedBadge() } },
                modifier = Modifier.align(Alignment.TopEnd)
            ) {
                Icon(
                    painter = painterResource(R.drawable.i),
                    contentDescription = null,
                    modifier = Modifier.size(Sizes.size48b)
                )
            }
        }
    }
}
