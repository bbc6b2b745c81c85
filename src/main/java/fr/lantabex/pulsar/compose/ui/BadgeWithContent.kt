/*
 * Wraps BadgeText in a Material 3 Badge; the BoxScope receiver lets BadgedBox's badge slot call
 * it, as BadgeWithTextInBox does.
 */
package fr.lantabex.pulsar.compose.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.Badge
import androidx.compose.runtime.Composable

internal object BadgeWithContent {

    @Composable
    fun BoxScope.renderBadgeWithContent() {
        Badge {
            with(BadgeText) { renderBadgeText() }
        }
    }
}
