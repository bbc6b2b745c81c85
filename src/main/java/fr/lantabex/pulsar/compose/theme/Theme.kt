/*
 * Wraps content in a Material 3 theme read from the Context's XML theme, with text colors set.
 */
package fr.lantabex.pulsar.compose.theme

import androidx.compose.runtime.Composable
import com.google.accompanist.themeadapter.material3.Mdc3Theme

@Composable
fun PulsarTheme(content: @Composable () -> Unit) {
  Mdc3Theme(setTextColors = true, content = content)
}
