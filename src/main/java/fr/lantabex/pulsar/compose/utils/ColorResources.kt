/*
 * Wraps the color Int that getThemeColor returns for the current Context in a Compose Color, so it
 * can only be called from a composable.
 */
package fr.lantabex.pulsar.compose.utils

import androidx.annotation.AttrRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import fr.lantabex.pulsar.ui.utils.getThemeColor

@Composable
fun colorAttrResource(@AttrRes attrId: Int): Color = Color(LocalContext.current.getThemeColor(attrId))
