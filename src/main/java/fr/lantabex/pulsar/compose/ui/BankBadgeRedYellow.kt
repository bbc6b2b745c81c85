/*
 * Stores a composable lambda that renders BankBadge in red and yellow with Paddings.spacing16
 * padding around it. ComposableSingletonsBankBadgeKt.`lambda-2` forwards to it.
 */
package fr.lantabex.pulsar.compose.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import fr.lantabex.pulsar.compose.utils.Paddings

/**
 * As an object property, the lambda is built once and the same instance serves every caller.
 */
@Suppress("ObjectPropertyName", "ObjectPropertyNaming")
internal object BankBadgeRedYellow {
    /**
     * Shares colorSecondary Color.Yellow with variant 3; only colorPrimary differs between those two.
     */
    val `lambda-2`: @Composable () -> Unit = {
        BankBadge(
            modifier = Modifier.padding(Paddings.spacing16),
            colorPrimary = Color.Red,
            colorSecondary = Color.Yellow
        )
    }
}
