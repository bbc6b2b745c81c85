/*
 * Renders a tree of tags and text recursively into one StringBuilder. Each level writes its
 * opening tag, then its children two spaces deeper, then its closing tag, each on its own line.
 */
package fr.lantabex.pulsar.sdk.utils.html

@HtmlTagMarker
abstract class Tag : Element {
    //special structure that allows mixing tags and text
    private val children = arrayListOf<Element>()
    /**
     * The class name with its first letter lowercased: Body gives "body", HTML gives "hTML".
     */
    private var tagName: String = javaClass.simpleName[0].lowercaseChar() + javaClass.simpleName.substring(1)
    private var attributes = HashMap<String, String>()

    private fun formatAttributes() : String {
        val stringBuilder = StringBuilder()
        // Each pair is written as a leading space plus key="value", in HashMap iteration order,
        // which is unspecified.
        for((key ,value) in attributes) {
            stringBuilder.append(" $key=\"$value\"")
        }
        return stringBuilder.toString()
    }

    override fun appendTo(builder: StringBuilder, indent: String) {
        builder.append("$indent<$tagName${formatAttributes()}>\n")
        for(child in children) {
            child.appendTo(builder, "$indent  ")
        }
        builder.append("$indent</$tagName>\n")
    }

    override fun toString(): String {
        val stringBuilder = StringBuilder()
        appendTo(stringBuilder, indent = "")
        return stringBuilder.toString()
    }
}
