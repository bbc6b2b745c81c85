/*
 * Sets a ComposeView's content inside DefaultContainer, so every caller gets the same wrapper and
 * disposal behaviour.
 */
package fr.lantabex.pulsar.compose.utils

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import fr.lantabex.pulsar.compose.ui.DefaultContainer

fun ComposeView.setContentWithDefaultCompositionStrategy(content: @Composable () -> Unit) {
    // Ties disposal to the view tree's lifecycle rather than to window detachment, and is set
    // before setContent creates the composition.
    setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
    setContent {
        DefaultContainer {
            content()
        }
    }
}
