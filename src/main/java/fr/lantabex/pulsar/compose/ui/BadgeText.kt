/*
 * Supplies the badge's fixed label text, callable only from a Row scope such as Badge content.
 */
package fr.lantabex.pulsar.compose.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object BadgeText {

    @Composable
    fun RowScope.renderBadgeText() {
        Text("13")
    }
}
