package fr.lantabex.pulsar.sdk.utils.comparator

import android.content.Context

import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.interpret

import java.text.Collator
import java.util.Comparator
import java.util.Locale

internal class StringFactoryComparator(
    private val context: Context
) : Comparator<StringFactory> {

     override fun compare(a: StringFactory, b: StringFactory): Int {
         // Interprets both values against the context first, then orders the resulting text with
         // French collation rules rather than raw char codes.
         val i1 = a interpret this.context
         val i2 = b interpret this.context
         return Collator.getInstance(
             Locale.FRANCE
         ).compare(i1, i2)
    }

}
