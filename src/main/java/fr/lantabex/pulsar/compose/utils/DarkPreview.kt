/*
 * Preview annotation that renders the annotated composable with the night UI mode enabled.
 */
package fr.lantabex.pulsar.compose.utils

import android.content.res.Configuration
import androidx.compose.ui.tooling.preview.Preview

@Preview(uiMode = Configuration.UI_MODE_NIGHT_YES)
annotation class DarkPreview
