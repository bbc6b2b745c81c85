/*
 * Keeps shared composable lambdas for dialog content: an empty row body, a title-and-message
 * dialog gated by a remembered flag, and fixed message-only and title-only dialogs whose button
 * slots point to stored button lambdas.
 */
package fr.lantabex.pulsar.compose.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

internal object ComposableSingletonsDialogKt {
    @JvmField
    val lambda1: @Composable RowScope.() -> Unit = {}

    @JvmField
    val lambda2: @Composable () -> Unit = {
        val open: MutableState<Boolean> = remember {
            // Starts true so the dialog appears on first composition, and remember keeps the flag
            // across recompositions.
            mutableStateOf(true)
        }
        if (isOpen(open)) {
            // The first callback and both Fermer buttons set the flag false; because isOpen read
            // it here, the dialog goes away on the next recomposition.
            titleTextDialog(
                "Titre",
                "Message",
                { updateState(open, false) },
                { buttonSecondaryOutlined("Fermer") { updateState(open, false) } },
                { buttonSecondaryOutlined("Fermer") { updateState(open, false) } }
            )
        }
    }

    @JvmField
    val lambda3: @Composable () -> Unit = {
        buttonSecondaryOutlined("Fermer") {}
    }

    @JvmField
    val lambda4: @Composable () -> Unit = {
        textDialog(
            "Message",
            {},
            ComposableSingletonsDialogKt.lambda3
        )
    }

    @JvmField
    val lambda5: @Composable () -> Unit = {
        buttonSecondaryOutlined("Fermer") {}
    }

    @JvmField
    val lambda6: @Composable () -> Unit = {
        titleDialog(
            "Titre",
            {},
            ComposableSingletonsDialogKt.lambda5
        )
    }

    private fun isOpen(state: MutableState<Boolean>): Boolean = state.value

    private fun updateState(state: MutableState<Boolean>, newState: Boolean) {
        state.value = newState
    }
}
