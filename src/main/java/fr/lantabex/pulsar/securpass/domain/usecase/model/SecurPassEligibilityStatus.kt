/*
 * Eligibility results keyed by French display labels, which toString returns and fromStatus parses
 * back.
 */
package fr.lantabex.pulsar.securpass.domain.usecase.model

enum class SecurPassEligibilityStatus(private val status: String) {
    ELIGIBLE("Eligible"),
    PHONE_NUMBER_IS_MISSING("Pas de téléphone"),
    CARD_IS_MISSING("Pas de carte"),
    MAIL_IS_MISSING("Pas de mail"),
    PHONE_NUMBER_AND_CARD_MISSING("Ni téléphone ni carte"),
    PHONE_NUMBER_CARD_AND_MAIL_MISSING("Ni téléphone ni carte ni mail"),
    CARD_AND_MAIL_MISSING("Ni carte ni mail"),
    NOT_ALLOW_AGENCY("Non ouvert pour l'établissement"),
    INTERNET_SERVICE_IS_MISSING("EI sans service internet"),
    DEPRECATED_ANDROID_VERSION("Version Android obsolète"),
    UNDEFINED("Indéfini");

    override fun toString() = status

    companion object {
        /**
         * The match is exact and case-sensitive, so any other text, such as "eligible" in
         * lowercase, gives UNDEFINED.
         */
        fun fromStatus(newValue: String): SecurPassEligibilityStatus = entries.find { it.status == newValue } ?: UNDEFINED
    }
}
