/*
 * Resolves a ColorFactory to a color int against a Context. The when must cover every subclass, so
 * a new subclass has to be handled here; parseColor throws on malformed hex.
 */
package fr.lantabex.pulsar.sdk.utils.resourcefactory.color

import android.content.Context
import android.graphics.Color
import fr.lantabex.pulsar.ui.utils.getColorCompat
import fr.lantabex.pulsar.ui.utils.getThemeColor

fun ColorFactory.toColorInt(context: Context): Int = when (this) {
    is FromResources -> context.getColorCompat(id)
    is Pure -> value
    is HexString -> Color.parseColor(hex)
    is FromAttribute -> context.getThemeColor(id)
}
