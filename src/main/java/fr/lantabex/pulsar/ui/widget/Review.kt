package fr.lantabex.pulsar.ui.widget

/**
 * Rating given in [UserReview]: NOT_DEFINED until a star is tapped, then one to five stars.
 * [value] is the number of stars.
 */
enum class Review(val value: Int) {
    NOT_DEFINED(0),
    ONE(1),
    TWO(2),
    THREE(3),
    FOUR(4),
    FIVE(5)
}
