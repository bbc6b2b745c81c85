package fr.lantabex.pulsar.compose.utils

import androidx.compose.ui.unit.dp

/**
 * Fixed spacing scale in dp; each name matches its value.
 */
object Paddings {
    val spacing4 = 4.dp
    val spacing8 = 8.dp
    val spacing16 = 16.dp
    val spacing24 = 24.dp
    val spacing32 = 32.dp
    val spacing64 = 64.dp
}
