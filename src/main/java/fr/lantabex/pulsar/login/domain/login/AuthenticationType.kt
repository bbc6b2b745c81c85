package fr.lantabex.pulsar.login.domain.login

/**
 * Type d'authentification
 */
internal enum class AuthenticationType {
    /** Authentification classique */
    LOGIN,

    /** Authentification StepUp */
    STEP_UP,

    /** Reset du mot de passe via SecurPass */
    RESET_PASSWORD_SECURPASS,

    /** Authentification par deeplink */
    DEEP_LINK,

    /** Authentification TPP Aisp */
    TPP_AISP,

    /** Authentification par UniversalLink */
    UNIVERSAL_LINK,

    /** Authentification TPP Pisp */
    TPP_PISP;

    fun isTpp() = this == TPP_AISP || this == TPP_PISP

    /**
     * None of these authentication types is made with a siege (head office) certificate.
     */
    fun isSiegeCertificate() = false

    companion object {
        /**
         * Indexes follow declaration order, so reordering entries changes the mapping. Values
         * above the last index clamp to TPP_PISP (9 gives TPP_PISP). Negative values throw.
         */
        fun fromIndex(authType: Int) = entries[authType.coerceAtMost(entries.lastIndex)]
    }
}
