package fr.lantabex.pulsar.cards.domain.model.card

/**
 * Enum that corresponds to the holder legal capacity codes.
 *
 */
enum class HolderLegalCapacityCode(val code: String) {
    /**
     * The holder is a major.
     */
    MAJOR("01"),

    /**
     * The holder is a minor.
     */
    MINOR("02")
}
