/*
 * Pairs each payment location kind with a string id.
 */
package fr.lantabex.pulsar.accountssdk.domain.model

enum class PaymentLocationType(
    val id: String
) {
    UNKNOWN("0"),
    PROXIMITY("1"),
    DISTANCE("2"),
    TOLL_OR_PARKING("3");

    companion object {
        /**
         * Returns the matching entry, or null for a null or unmatched id such as "9".
         */
        fun fromId(id: String?) =
            entries.firstOrNull { it.id == id }
    }
}
