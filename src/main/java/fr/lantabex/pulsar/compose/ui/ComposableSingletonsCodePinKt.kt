/*
 * Holds one stored composable that calls CodePin with pinCount 4 and code "45".
 */
package fr.lantabex.pulsar.compose.ui

import androidx.compose.runtime.Composable

object ComposableSingletonsCodePinKt {
    @JvmField
    val lambda_1: @Composable () -> Unit = {
        CodePin(pinCount = 4, code = "45")
    }
}
