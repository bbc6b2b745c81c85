package fr.lantabex.pulsar.compose.ui

/**
 * The position of a button icon relative to its text
 *
 * @property START The button icon will be at the starting of the text
 * @property END The button icon will be at the end of the text
 */
public enum class ButtonIconPosition {
    /**
     * START is the default used by ButtonIcon when no position is given.
     */
    START,
    END,
}
