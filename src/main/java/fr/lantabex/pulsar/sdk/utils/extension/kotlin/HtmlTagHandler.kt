/*
 * Lets Html parsing handle list tags by appending text to the output as each tag opens or closes.
 */
package fr.lantabex.pulsar.sdk.utils.extension.kotlin

import android.text.Editable
import android.text.Html

import org.xml.sax.XMLReader

// Renders <ul>/<li> tags as bulleted lines.
internal class HtmlTagHandler : Html.TagHandler {

    override fun handleTag(
        opening: Boolean,
        tag: String,
        output: Editable,
        xmlReader: XMLReader
    ) {
        if (tag == "ul" && !opening) output.append("\n")
        // Each opening li adds a blank line, then a tab-indented bullet; closing li adds nothing.
        if (tag == "li" && opening) output.append("\n\n\t•  ")
    }

}
