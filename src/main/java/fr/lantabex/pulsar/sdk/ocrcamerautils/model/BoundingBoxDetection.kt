package fr.lantabex.pulsar.sdk.ocrcamerautils.model

/**
 * A class representing a rectangle box
 *
 * @property top the top of the box in pixels coordinates
 * @property bottom the bottom of the box in pixels coordinates
 * @property left the left of the box in pixels coordinates
 * @property right the right of the box in pixels coordinates
 * @property centerX the x coordinate of the center of the box in pixels
 * and truncated to an integer
 * @property centerY the y coordinate of the center of the box in pixels
 * and truncated to an integer
 * @property exactCenterX the x coordinate of the center of the box in pixels
 * @property exactCenterY the y coordinate of the center of the box in pixels
 *
 * @constructor create an empty box
 */
data class BoundingBoxDetection(
    val top: Int = 0,
    val bottom: Int = 0,
    val left: Int = 0,
    val right: Int = 0,
    val centerX: Int = 0,
    val centerY: Int = 0,
    val exactCenterX: Float = 0f,
    val exactCenterY: Float = 0f
)
