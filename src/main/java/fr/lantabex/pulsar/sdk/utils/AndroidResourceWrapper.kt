/*
 * Maps drawable resources to colour factories and finds drawable ids by name through the Android
 * context. Each id's factory is computed once from the drawable's dominant colour, then cached. If
 * the drawable or its colour is missing, a factory from R.attr.e is used instead.
 */
package fr.lantabex.pulsar.sdk.utils

import android.content.Context
import fr.lantabex.pulsar.sdk.R
import fr.lantabex.pulsar.sdk.utils.resourcefactory.color.ColorFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.color.fromAttribute
import fr.lantabex.pulsar.sdk.utils.resourcefactory.color.pure
import fr.lantabex.pulsar.ui.utils.getDominantColorOfDrawable
import fr.lantabex.pulsar.ui.utils.loadDrawable

class AndroidResourceWrapper(private val context: Context) {

    private val colorFactoryCache = mutableMapOf<Int, ColorFactory>()

    fun getColorFactory(resId: Int): ColorFactory {
        // The fallback result is cached too, so a failed load is never retried for that id.
        return colorFactoryCache.getOrPut(resId) {
            val drawable = context.loadDrawable(resId)
            if (drawable != null) {
                val dominantColor = drawable.getDominantColorOfDrawable()
                val loadedColorFactory = if (dominantColor != null) {
                    dominantColor.pure()
                } else {
                    null
                }
                loadedColorFactory ?: R.attr.e.fromAttribute()
            } else {
                R.attr.e.fromAttribute()
            }
        }
    }

    fun findDrawableId(name: String): Int? {
        val identifier = context.resources.getIdentifier(name, "drawable", context.packageName)
        // getIdentifier returns 0 when no drawable has that name, which becomes null here.
        return if (identifier == 0) {
            null
        } else {
            identifier
        }
    }
}
