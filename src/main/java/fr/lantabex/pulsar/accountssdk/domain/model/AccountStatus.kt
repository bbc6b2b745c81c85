package fr.lantabex.pulsar.accountssdk.domain.model

enum class AccountStatus(val code: String) {
    /**
     * Code 1 - Compte à activer
     */
    PENDING_ACTIVATION("1"),

    /**
     * Code 2 - Compte Actif
     */
    ACTIVE("2"),

    /**
     * Code 3 - Compte à clôturer
     */
    PENDING_CLOSURE("3"),

    /**
     * Code 4 - Compte clôturé
     */
    RECENTLY_CLOSED("4"),

    /**
     * Code 5 - Compte Suspendu
     */
    SUSPENDED("5"),

    /**
     * Statut inconnu
     */
    UNKNOWN("");

    companion object {

        /**
         * Récupération du statut du compte
         */
        fun fromCode(code: String?): AccountStatus {
            // Matching is exact and case-sensitive. A null or unmatched code falls back to
            // UNKNOWN, as does an empty string through UNKNOWN's own code.
            return values().firstOrNull { it.code == code } ?: UNKNOWN
        }
    }
}
