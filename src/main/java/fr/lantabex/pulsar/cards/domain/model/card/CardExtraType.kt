package fr.lantabex.pulsar.cards.domain.model.card

/**
 * Defines the card extras.
 */
enum class CardExtraType(val value: Int) {
    /** Error.  */
    ERROR(0),

    /** Insurances.  */
    INSURANCES(1),

    /** Benefits.  */
    BENEFITS(2);

    companion object {
        /**
         * Gets the [CardExtraType] related to the given value.
         * @param value the value
         * @return the [CardExtraType]
         */
        fun fromValue(value: Int): CardExtraType {
            // Unknown values fall back to ERROR instead of throwing, so ERROR also covers value 0.
            return CardExtraType.values().firstOrNull { it.value == value } ?: ERROR
        }
    }
}
