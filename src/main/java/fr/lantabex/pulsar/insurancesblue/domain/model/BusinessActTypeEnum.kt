/*
 * Maps business act types to their codes and finds a type from a code.
 */
package fr.lantabex.pulsar.insurancesblue.domain.model

enum class BusinessActTypeEnum(private val code: String) {
    SOUSCRIPTION("C00"),
    AVENANT("C01"),
    RESILIATION("C03"),
    CONSULTATION("C07"),
    MES_SERVICES("C09");

    fun getCode(): String {
        return code
    }

    companion object Companion {
        /**
         * Matches case-insensitively and returns null for unknown codes. ContextEntity turns that
         * null into an empty type name.
         */
        fun findByCode(code: String): BusinessActTypeEnum? {
            return entries.find { it.getCode().equals(code, ignoreCase = true) }
        }
    }
}
