package fr.lantabex.pulsar.compose.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

object DialogCloseText {
    /**
     * Label for the confirm button in DialogConfirmButton; the text is fixed.
     */
    @JvmField
    val content: @Composable RowScope.() -> Unit = {
        Text("Fermer")
    }
}
