package fr.lantabex.pulsar.comm.meniga

/**
 * Type de compte considéré.
 *
 * @property typeCode code associé au type de compte considéré
 * @property parameterValue valeur associée au type de compte considéré
 *
 */
enum class AccountBusinessTypeCode(val typeCode: String, val parameterValue: String) {

    /**
     * Compte de nature privée.
     */
    PRIVATE("P", "Part"),

    /**
     * Compte de nature professionnelle.
     */
    PROFESSIONAL("B", "Pro");

    /**
     * Matching is exact and case-sensitive. Any unknown code gives PRIVATE instead of failing, so
     * callers never receive null.
     */
    companion object {
        /**
         * Retourne l'instance de [AccountBusinessTypeCode] correspondant au type considéré.
         *
         * @param typeCode code associé au type de compte considéré
         * @return instance de [AccountBusinessTypeCode] correspondante, [PRIVATE] par défaut
         */
        fun fromTypeCode(typeCode: String): AccountBusinessTypeCode =
            values().firstOrNull { it.typeCode == typeCode } ?: PRIVATE
    }
}
