package fr.lantabex.pulsar.sdk.ui.utils.highlighters

/**
 * Represents the horizontal anchor position of a focus highlight overlay.
 *
 * This determines which edge or center point of the target view the overlay should align to.
 */
enum class AnchorXPosition {
    LEFT,
    RIGHT,
    /**
     * Horizontal centre uses integer division, so a width of 101 gives 50.
     */
    CENTER
}
