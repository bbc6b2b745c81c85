/*
 * Draws the icon used as BadgedBox content; the BoxScope receiver matches BadgedBox's content
 * slot, and BadgeWithIconInBox calls it there through with(BoxIcon).
 */
package fr.lantabex.pulsar.compose.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import fr.lantabex.pulsar.compose.R
import fr.lantabex.pulsar.compose.utils.Sizes

internal object BoxIcon {

    @Composable
    fun BoxScope.renderBoxIcon() {
        // Same drawable and size as BoxIconLarge and the inline icon in BadgeInBox.
        Icon(
            painter = painterResource(R.drawable.i),
            contentDescription = null,
            modifier = Modifier.size(Sizes.size48b)
        )
    }
}
