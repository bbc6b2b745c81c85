/*
 * Renders BoxIconLarge with BadgeWithContent's text badge at its corner, built the same way as
 * BadgeWithIconInBox but with a labelled badge.
 */
package fr.lantabex.pulsar.compose.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.BadgedBox
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import fr.lantabex.pulsar.compose.utils.Sizes

internal object BadgeWithTextInBox {

    @Composable
    fun renderBadgeWithTextInBox() {
        Box(Modifier.size(Sizes.size80), contentAlignment = Alignment.Center) {
            // Aligned TopEnd, which takes precedence over the outer Box's Center alignment for
            // this only child.
            BadgedBox(
                badge = { with(BadgeWithContent) { renderBadgeWithContent() } },
                modifier = Modifier.align(Alignment.TopEnd)
            ) {
                with(BoxIconLarge) { renderBoxIconLarge() }
            }
        }
    }
}
