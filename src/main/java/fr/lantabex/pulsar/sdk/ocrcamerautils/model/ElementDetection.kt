package fr.lantabex.pulsar.sdk.ocrcamerautils.model

/**
 * Represent an element as a String and a position
 *
 * @property text the text stored in the element
 * @property boundingBoxDetection the box of the element
 */
data class ElementDetection(
    val text: String,
    val boundingBoxDetection: BoundingBoxDetection
)
