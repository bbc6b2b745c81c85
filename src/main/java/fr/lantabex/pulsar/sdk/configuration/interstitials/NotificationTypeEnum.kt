/*
 * Enumerates the string codes that identify each notification kind, with DEFAULT as the result for
 * codes that match nothing; findByType turns a raw code into an entry.
 */
package fr.lantabex.pulsar.sdk.configuration.interstitials

enum class NotificationTypeEnum(val type: String) {
    DEFAULT(""),
    INTERSTITIALS_TYPE("interstitials"),
    AGSLE_INTERSTITIAL_TYPE("voteAGSLE"),
    LEP_INTERSTITIAL_TYPE("justifierLEP"),
    OPT_IN_INTERSTITIAL_TYPE("comCommerciale"),
    RESIDENCY_TAX_INTERSTITIAL_TYPE("confirmerResidenceFiscale"),
    RESIDENCY_TAX_MINOR_INTERSTITIAL_TYPE("confirmerResidenceFiscaleMineur"),
    TAX_NOTICE_INTERSTITIAL_TYPE("collecterAvisImposition"),
    INTERSTITIAL_CODE_UPDATE_EMAIL("confirmerEmail"),
    INTERSTITIAL_CODE_CREATE_EMAIL("renseignerEmail"),
    INTERSTITIAL_CODE_CREATE_EMAIL_PRO("renseignerEmailPro"),
    INTERSTITIAL_CODE_UPDATE_EMAIL_PRO("confirmerEmailPro"),
    INTERSTITIAL_CODE_UPDATE_MOBILE("confirmerMobile"),
    INTERSTITIAL_CODE_CREATE_MOBILE("renseignerMobile"),
    REVIEW_INTERSTITIAL_TYPE("revueCC"),
    REVIEW_EI_INTERSTITIAL_TYPE("revueCCEI"),
    REVIEW_TARGET_INTERSTITIAL_TYPE("revueCCCible"),
    /**
     * This is the only code that starts with an upper-case letter, so it matches only when
     * received exactly as "RGPDPaiement".
     */
    CONSENT_RGPD_PAYMENT_INTERSTITIAL_TYPE("RGPDPaiement"),
    CONSENT_RGPD_RECEIPTS_INTERSTITIAL_TYPE("consentementJustificatif"),
    STUDENT_INTERSTITIAL_TYPE("etudiantsSante"),
    PUBLIC_FUNCTION_INTERSTITIAL_TYPE("fonctionPublique"),
    MIGRATION_CYBER_EI_TYPE("migrationCyberEI"),
    MANDATORY_MIGRATION_CYBER_EI_TYPE("migrationObligatoireCyberEI"),
    MANDATORY_SIGNATURE_CYBER_EI_TYPE("signatureObligatoireCyberEI");

    companion object {
        /**
         * Matching is exact and case-sensitive: "revueCC" gives REVIEW_INTERSTITIAL_TYPE, while
         * "RevueCC", null or any unknown code falls back to DEFAULT instead of throwing.
         */
        fun findByType(type: String?) = NotificationTypeEnum.entries.firstOrNull { it.type == type } ?: DEFAULT
    }
}
