/*
 * Renders the badge used by BadgeInBox: a Material 3 Badge coloured from the current theme's
 * success roles, holding BadgeIcon.
 */
package fr.lantabex.pulsar.compose.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.Badge
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import fr.lantabex.pulsar.compose.theme.onSuccess
import fr.lantabex.pulsar.compose.theme.success

internal object ThemedBadge {

    @Composable
    fun BoxScope.renderThemedBadge() {
        // Colours are read from MaterialTheme.colorScheme on each composition, so they follow the
        // active theme; Badge passes contentColor down to its content.
        Badge(
            contentColor = MaterialTheme.colorScheme.onSuccess,
            containerColor = MaterialTheme.colorScheme.success
        ) {
            with(BadgeIcon) { renderBadgeIcon() }
        }
    }
}
