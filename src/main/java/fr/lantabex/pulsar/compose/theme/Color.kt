package fr.lantabex.pulsar.compose.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import fr.lantabex.pulsar.compose.R

/**
 * Each getter reads a color resource for the current composition, so values follow that
 * composition's resource configuration (such as night mode), not the fields of the ColorScheme it
 * is called on.
 */
val ColorScheme.borderRegular @Composable get() = colorResource(R.color.border_regular)

val ColorScheme.shapeRegular @Composable get() = colorResource(R.color.shape_regular)

val ColorScheme.surfaceDiscrete @Composable get() = colorResource(R.color.surface_discrete)

val ColorScheme.surfaceRegular @Composable get() = colorResource(R.color.surface_regular)

val ColorScheme.textDiscrete @Composable get() = colorResource(R.color.text_discrete)

val ColorScheme.textRegular @Composable get() = colorResource(R.color.text_regular)

val ColorScheme.textDisabled @Composable get() = colorResource(R.color.text_disabled)

val ColorScheme.textRegularInverted @Composable get() = colorResource(R.color.text_regular_inverted)

val ColorScheme.success @Composable get() = colorResource(R.color.success)

val ColorScheme.warning @Composable get() = colorResource(R.color.warning)

// Fixed color from the Color companion, not from resources
val ColorScheme.onSuccess @Composable get() = Color.g()
