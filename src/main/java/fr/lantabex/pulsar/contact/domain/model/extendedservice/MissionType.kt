/*
 * Enumerates mission types, each with a string id and a code.
 */
package fr.lantabex.pulsar.contact.domain.model.extendedservice

enum class MissionType(
    val id: String,
    val code: String
) {
    GOOD_BETTER_BEST(
        id = "1",
        code = "GBB"
    ),

    PREMIUM(
        id = "2",
        code = "PREMIUM"
    ),

    DIRECT_PRO(
        id = "3",
        code = "DIRECTPRO"
    );

    companion object {
        /**
         * Matches on id only, not code; a null or unknown id such as "4" gives null.
         */
        fun fromId(id: String?): MissionType? = entries.firstOrNull { it.id == id }
    }
}
