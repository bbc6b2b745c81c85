/*
 * Base for formatters: subclasses give separator, typeName and format, and value is shared mutable
 * input.
 */
package fr.lantabex.pulsar.transfer.ui.formatter

abstract class TextSpecialFormatter {

    abstract val separator: String
    abstract val typeName: String
    var value: String = ""

    abstract fun format(valueToReformat: String): String
}
