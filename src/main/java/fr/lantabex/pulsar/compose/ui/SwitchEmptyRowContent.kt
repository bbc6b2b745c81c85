/*
 * Holds one shared composable RowScope lambda with an empty body, built once with a fixed key and
 * tracking off.
 */
package fr.lantabex.pulsar.compose.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

object SwitchEmptyRowContent {
    val instance = composableLambdaInstance(
        key = 992631219,
        tracked = false,
        block = @Composable fun RowScope.() {}
    )
}
