/*
 * A leaf holding raw text, written on its own line at the given indent.
 */
package fr.lantabex.pulsar.sdk.utils.html

class TextElement(private val text: String) : Element {
    override fun appendTo(builder: StringBuilder, indent: String) {
        builder.append("$indent$text\n")
    }
}
