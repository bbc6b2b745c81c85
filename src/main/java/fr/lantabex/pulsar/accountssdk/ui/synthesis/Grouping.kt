package fr.lantabex.pulsar.accountssdk.ui.synthesis

/**
 * The item decoration draws a border for every value except NONE.
 */
enum class Grouping {

    /**
     * Represents an item that does not belong to any group.
     * It is the default state.
     */
    NONE,

    /**
     * Represents the top border of a grouping.
     */
    TOP,

    /**
     * Represents the middle part of a grouping.
     */
    MIDDLE,

    /**
     * Represents the bottom border of a grouping.
     */
    BOTTOM,

    /**
     * Represents an item that belongs to a collapsed grouping.
     */
    COLLAPSED
}
