/*
 * Renders BoxIcon with a plain dot badge from EmptyBadge at its corner, inside a fixed-size
 * square.
 */
package fr.lantabex.pulsar.compose.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.BadgedBox
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import fr.lantabex.pulsar.compose.utils.Sizes

internal object BadgeWithIconInBox {

    @Composable
    fun renderBadgeWithIconInBox() {
        Box(Modifier.size(Sizes.size80), contentAlignment = Alignment.Center) {
            BadgedBox(
                badge = { with(EmptyBadge) { renderEmptyBadge() } },
                modifier = Modifier.align(Alignment.TopEnd)
            ) {
                // with(BoxIcon) brings the object's member extension into scope, and the BadgedBox
                // content lambda supplies the BoxScope receiver that extension needs.
                with(BoxIcon) { renderBoxIcon() }
            }
        }
    }
}
