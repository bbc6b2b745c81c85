/*
 * Supplies the icon shown inside ThemedBadge; the RowScope receiver matches the content slot of
 * the Material 3 Badge, so it can only be called there or in another Row scope.
 */
package fr.lantabex.pulsar.compose.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import fr.lantabex.pulsar.compose.R
import fr.lantabex.pulsar.compose.utils.Sizes

internal object BadgeIcon {

    @Composable
    fun RowScope.renderBadgeIcon() {
        Icon(
            painter = painterResource(R.drawable.b),
            contentDescription = null,
            modifier = Modifier.size(Sizes.size16a)
        )
    }
}
