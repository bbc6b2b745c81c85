package fr.lantabex.pulsar.compose.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Shapes
import androidx.compose.ui.unit.dp

/**
 * Shapes with all corners rounded.
 */
internal val shapes: Shapes =
    Shapes(
        small = RoundedCornerShape(4.dp),
        medium = RoundedCornerShape(8.dp),
        large = RoundedCornerShape(16.dp),
    )

/**
 * Shapes with only the top corners rounded.
 */
val topRoundedShapes: Shapes =
    Shapes(
        small = RoundedCornerShape(topStart = 4.dp, topEnd = 4.dp),
        medium = RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp),
        large = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
    )
