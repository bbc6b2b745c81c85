package fr.lantabex.pulsar.sdk.ocrcamerautils.model

/**
 * Represent a line as a String and a position
 *
 * @property text the text stored in the line
 * @property boundingBox the box of the line
 * @property elements the different elements contained in the line
 */
data class LineDetection(
    val text: String,
    val boundingBox: BoundingBoxDetection,
    val elements: List<ElementDetection>
) {
    /**
     * Contain the text of the elements in a single String
     */
    fun getJoinedText(): String {
        // Each element's text gets a trailing space, so ["a", "b"] gives "a b "; no elements gives
        // "".
        var joinedText = ""
        elements.forEach {
            joinedText += "${it.text} "
        }
        return joinedText
    }
}
