package fr.lantabex.pulsar.cards.domain.model.card

/**
 * Defines the geometrical zones that customer can activate or not to limit payment in these zones.
 */
enum class CardGeoBlockingZone(val code: String) {
    /**
     * Each zone carries a single-letter code, A to G in declaration order.
     */
    FRANCE("A"),

    EUROPE("B"),

    AFRICA("C"),

    NORTH_AMERICA("D"),

    SOUTH_AMERICA("E"),

    ASIA("F"),

    OCEANIA("G")
}
