package fr.lantabex.pulsar.comm.meniga

/**
 * Type de famille d'un compte.
 *
 * @property code code associé à la famille du compte
 */
enum class AccountFamilyType(val code: String) {
    /**
     * Codes are not contiguous: FINANCEMENTS and COMPTE_EN_DEVISE use 17 and 18 after 7.
     */
    COMPTE_COURANT("1"),
    CREDIT_RENOUVELABLE("2"),
    EPARGNE_DISPONIBLE("3"),
    PLACEMENT_FINANCIER("4"),
    ASSURANCE("5"),
    CREDIT("6"),
    AUTRES("7"),
    FINANCEMENTS("17"),
    COMPTE_EN_DEVISE("18");

    companion object {

        /**
         * Unknown codes map to AUTRES; use fromCodeOrNull where an unknown code must be told apart
         * from a real AUTRES.
         */
        fun fromCode(code: String): AccountFamilyType =
            values().firstOrNull { it.code == code } ?: AUTRES

        fun fromCodeOrNull(code: String): AccountFamilyType? =
                values().firstOrNull { it.code == code }

        /**
         * Retourne une liste avec l'ordonancement des types de familles dans le tableau de bord du PFM
         */
        fun getOrderedTypes(): List<AccountFamilyType> {
            // This order differs from declaration order, with COMPTE_EN_DEVISE second. A new entry
            // must be added here too, or it is left out.
            return listOf(
                COMPTE_COURANT,
                COMPTE_EN_DEVISE,
                CREDIT_RENOUVELABLE,
                EPARGNE_DISPONIBLE,
                PLACEMENT_FINANCIER,
                ASSURANCE,
                CREDIT,
                AUTRES,
                FINANCEMENTS
            )
        }
    }
}
