/*
 * Holds one composable lambda that shows VirtualKeyboard given the string 1234.
 */
package fr.lantabex.pulsar.compose.ui

import androidx.compose.runtime.Composable

internal object ComposableSingletonsKeyboardKt {
    @JvmField
    val lambda1: @Composable () -> Unit = {
        VirtualKeyboard("1234")
    }
}
