package fr.lantabex.pulsar.sdk.ui.utils.highlighters

/**
 * Represents the vertical anchor position of a focus highlight overlay.
 *
 * This determines which edge or center point of the target view the overlay should align to.
 */
enum class AnchorYPosition {
    TOP,
    BOTTOM,
    CENTER,
    /**
     * Uses the view's y within its parent, not its screen position.
     */
    RELATIVE
}
