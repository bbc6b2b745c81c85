/*
 * Orders StringFactory values by the text each resolves to with the held context, compared with a
 * French-locale Collator so that accents and case follow French collation rather than raw
 * character codes.
 */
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
         val textA = a interpret this.context
         val textB = b interpret this.context
         // A fresh Collator is fetched for every comparison.
         return Collator.getInstance(
             Locale.FRANCE
         ).compare(textA, textB)
    }

}
