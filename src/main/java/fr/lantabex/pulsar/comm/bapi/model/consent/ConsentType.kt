/*
 * Maps four-digit consent type codes to enum entries that carry labels.
 */
package fr.lantabex.pulsar.comm.bapi.model.consent

enum class ConsentType(val code: String, val label: String) {
    RGPD_PAYMENT("0001", "RGPD Moyen de Paiement"),
    OPT_IN_MAIL("0002", "optin Email"),
    OPT_IN_SMS("0003", "optin SMS"),
    RGPD_RECEIPTS("0004", "RGPD données justificatifs"),
    RGPD_BUSINESS_CONSENT("0005", "RGPD Consentement Business"),
    UNKNOWN("", "");

    companion object {
        /**
         * The match is exact on the padded string. "0002" gives OPT_IN_MAIL, while "2" or null
         * gives UNKNOWN, and "" matches UNKNOWN's own code.
         */
        fun fromCode(code: String?) = entries.find { it.code == code } ?: UNKNOWN
    }
}
