package fr.lantabex.pulsar.compose.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import fr.lantabex.pulsar.compose.utils.Paddings

@Suppress("ObjectPropertyName", "ObjectPropertyNaming")
internal object BankBadgeBlueYellow {
    /**
     * Uses as colorPrimary the Color.Blue that variant 1 uses as colorSecondary; colorSecondary matches variant 2.
     */
    val `lambda-3`: @Composable () -> Unit = {
        BankBadge(
            modifier = Modifier.padding(Paddings.spacing16),
            colorPrimary = Color.Blue,
            colorSecondary = Color.Yellow
        )
    }
}
