/*
 * Stores one composable that draws a BankBadge with black primary and blue secondary colors,
 * padded by Paddings.spacing16.
 */
package fr.lantabex.pulsar.compose.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import fr.lantabex.pulsar.compose.utils.Paddings

/**
 * The suppression keeps naming inspections quiet about the hyphenated backtick property name.
 */
@Suppress("ObjectPropertyName", "ObjectPropertyNaming")
internal object BankBadgeBlackBlue {
    /**
     * ComposableSingletonsBankBadgeKt.`lambda-1` invokes this with no arguments.
     */
    val `lambda-1`: @Composable () -> Unit = {
        BankBadge(
            modifier = Modifier.padding(Paddings.spacing16),
            colorPrimary = Color.Black,
            colorSecondary = Color.Blue
        )
    }
}
