/*
 * Renders a Material 3 Badge with no content, which the library draws as a small dot, for
 * BadgedBox's BoxScope badge slot.
 */
package fr.lantabex.pulsar.compose.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.Badge
import androidx.compose.runtime.Composable

internal object EmptyBadge {

    @Composable
    fun BoxScope.renderEmptyBadge() {
        Badge()
    }
}
