/*
 * Holds the text, optional icon and optional action label that one expandable row displays.
 */
package fr.lantabex.pulsar.compose.ui.structure

import androidx.compose.ui.graphics.painter.Painter

/**
 * As a data class, rows with equal fields share a hash code, which ExpandableList uses as the item
 * key.
 */
data class ExpandableRowData(
    val label: String,
    val content: String,
    val subLabel: String? = null,
    val icon: Painter? = null,
    val action: String? = null
)
