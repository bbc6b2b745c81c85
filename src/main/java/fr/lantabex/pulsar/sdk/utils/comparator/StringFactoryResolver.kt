package fr.lantabex.pulsar.sdk.utils.comparator

import android.content.Context
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString

/**
 * Turns string factories into text with the application context, for code that has no view.
 */
internal class StringFactoryResolver(private val context: Context) {
    fun resolve(factory: StringFactory): String = factory.resolveString(context)
}
