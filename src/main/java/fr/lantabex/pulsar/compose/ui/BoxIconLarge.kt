/*
 * Draws the icon used as BadgedBox content in BadgeWithTextInBox; it passes the same drawable and
 * size, Sizes.size48b, as BoxIcon and BadgeInBox.
 */
package fr.lantabex.pulsar.compose.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import fr.lantabex.pulsar.compose.R
import fr.lantabex.pulsar.compose.utils.Sizes

internal object BoxIconLarge {

    @Composable
    fun BoxScope.renderBoxIconLarge() {
        Icon(
            painter = painterResource(R.drawable.i),
            contentDescription = null,
            modifier = Modifier.size(Sizes.size48b)
        )
    }
}
