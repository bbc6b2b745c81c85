package fr.lantabex.pulsar.compose.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

object ComposableSingletonsDialogKt1 {
    /**
     * Label for the confirm button in ComposableSingletonsDialogKt2Confirm; the text is fixed.
     */
    @JvmField
    val lambda_1: @Composable RowScope.() -> Unit = {
        Text("Fermer")
    }
}
