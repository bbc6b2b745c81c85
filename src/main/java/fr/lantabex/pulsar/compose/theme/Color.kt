/*
 * Exposes the app's color resources as composable extensions on ColorScheme, read through
 * colorResource, so each one needs a composition and takes its value from the current resources
 * rather than from the scheme's own colors. onSuccess is a fixed white, and iconTint and inactive
 * reuse other entries. The remaining functions and properties reach five of these colors under
 * get-prefixed names, as receiver calls, plain calls and properties, and each one just reads the
 * matching property.
 */
package fr.lantabex.pulsar.compose.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import fr.lantabex.pulsar.compose.R

/**
 * The receiver is never read, so the result follows the resource for the current configuration and
 * ignores MaterialTheme.colorScheme.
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
val ColorScheme.onSuccess @Composable get() = Color.White

/** Default tint of the Neo icons. */
val ColorScheme.iconTint @Composable get() = textRegular

/** Steps and parts not reached yet. */
val ColorScheme.inactive @Composable get() = textDisabled

// Getter forms the callers use for the properties above.
@Composable
@JvmName("callTextRegular")
fun ColorScheme.getTextRegular(): Color = textRegular

/**
 * The JVM renames prevent a clash: the getter of textDiscrete already compiles to a JVM method
 * named getTextDiscrete that takes the scheme, and both function forms would compile to that same
 * name.
 */
@Composable
@JvmName("callTextDiscrete")
fun ColorScheme.getTextDiscrete(): Color = textDiscrete

@Composable
@JvmName("callBorderRegular")
fun ColorScheme.getBorderRegular(): Color = borderRegular

@Composable
@JvmName("callSurfaceRegular")
fun ColorScheme.getSurfaceRegular(): Color = surfaceRegular

@Composable
@JvmName("callSuccess")
fun ColorScheme.getSuccess(): Color = success

// Plain-call and property forms of the same getters.
@Composable
@JvmName("getTextRegularOf")
fun getTextRegular(colorScheme: ColorScheme): Color = colorScheme.textRegular

/**
 * This property is named getTextRegular, so its JVM getter is getGetTextRegular and needs no
 * rename.
 */
val ColorScheme.getTextRegular: Color @Composable get() = textRegular

@Composable
@JvmName("getTextDiscreteOf")
fun getTextDiscrete(colorScheme: ColorScheme): Color = colorScheme.textDiscrete

val ColorScheme.getTextDiscrete: Color @Composable get() = textDiscrete

@Composable
@JvmName("getBorderRegularOf")
fun getBorderRegular(colorScheme: ColorScheme): Color = colorScheme.borderRegular

val ColorScheme.getBorderRegular: Color @Composable get() = borderRegular

@Composable
@JvmName("getSurfaceRegularOf")
fun getSurfaceRegular(colorScheme: ColorScheme): Color = colorScheme.surfaceRegular

val ColorScheme.getSurfaceRegular: Color @Composable get() = surfaceRegular

@Composable
@JvmName("getSuccessOf")
fun getSuccess(colorScheme: ColorScheme): Color = colorScheme.success

/**
 * This returns the same value as success and getSuccess(), so changing the success resource
 * changes all three.
 */
val ColorScheme.getSuccess: Color @Composable get() = success
