/*
 * Ties each interstitial configuration key to the notification type that triggers it. One enum
 * therefore serves both configuration lookups through paramKey and the reverse search from a
 * received notification type. Every entry names a distinct NotificationTypeEnum value, which keeps
 * findByNotificationType unambiguous.
 */
package fr.lantabex.pulsar.sdk.configuration.interstitials

import fr.lantabex.pulsar.sdk.configuration.ConfigurationKey

/**
 * paramKey is non-null here, although InAppReviewFeatures overrides the same interface property as
 * nullable.
 */
internal enum class InterstitialFeatures(
    override val paramKey: String,
    val notificationType: NotificationTypeEnum
) : ConfigurationKey {
    INTERSTITIALS("Interstitial/Interstitials", NotificationTypeEnum.INTERSTITIALS_TYPE),
    CREATE_EMAIL_INTERSTITIAL(
        "Interstitial/InquireEmail",
        NotificationTypeEnum.INTERSTITIAL_CODE_CREATE_EMAIL
    ),
    CREATE_EMAIL_PRO_INTERSTITIAL(
        "Interstitial/RenseignerEmailPro",
        NotificationTypeEnum.INTERSTITIAL_CODE_CREATE_EMAIL_PRO
    ),
    UPDATE_EMAIL_PRO_INTERSTITIAL(
        "Interstitial/ConfirmerEmailPro",
        NotificationTypeEnum.INTERSTITIAL_CODE_UPDATE_EMAIL_PRO
    ),
    UPDATE_EMAIL_INTERSTITIAL(
        "Interstitial/ConfirmEmail",
        NotificationTypeEnum.INTERSTITIAL_CODE_UPDATE_EMAIL
    ),
    CREATE_MOBILE_INTERSTITIAL(
        "Interstitial/InquireMobile",
        NotificationTypeEnum.INTERSTITIAL_CODE_CREATE_MOBILE
    ),
    UPDATE_MOBILE_INTERSTITIAL(
        "Interstitial/ConfirmMobile",
        NotificationTypeEnum.INTERSTITIAL_CODE_UPDATE_MOBILE
    ),
    /**
     * The two tax entries are declared residence first, then notice, while the configuration map
     * lists notice first; lookups go by key, so the order does not matter.
     */
    RESIDENCY_TAX_INTERSTITIAL(
        "Interstitial/ConfirmTaxResidence",
        NotificationTypeEnum.RESIDENCY_TAX_INTERSTITIAL_TYPE
    ),
    NOTICE_TAX_INTERSTITIAL(
        "Interstitial/CollectTaxNotice",
        NotificationTypeEnum.TAX_NOTICE_INTERSTITIAL_TYPE
    ),
    RESIDENCY_TAX_INTERSTITIAL_MINOR(
        "Interstitial/ConfirmChildTaxResidence",
        NotificationTypeEnum.RESIDENCY_TAX_MINOR_INTERSTITIAL_TYPE
    ),
    LEP_INTERSTITIAL(
        "Interstitial/Lep",
        NotificationTypeEnum.LEP_INTERSTITIAL_TYPE
    ),
    /**
     * This RGPD consent entry maps to the payment-specific type, while the receipts variant below
     * has its own type.
     */
    CONSENT_RGPD_INTERSTITIAL(
        "Interstitial/ConsentementRgpd",
        NotificationTypeEnum.CONSENT_RGPD_PAYMENT_INTERSTITIAL_TYPE
    ),
    CONSENT_RGPD_RECEIPTS_INTERSTITIAL(
        "Interstitial/ConsentementJustificatif",
        NotificationTypeEnum.CONSENT_RGPD_RECEIPTS_INTERSTITIAL_TYPE
    ),
    REVIEW_INTERSTITIAL(
        "Interstitial/RevueCC",
        NotificationTypeEnum.REVIEW_INTERSTITIAL_TYPE
    ),
    REVIEW_TARGET_INTERSTITIAL(
        "Interstitial/RevueCCCible",
        NotificationTypeEnum.REVIEW_TARGET_INTERSTITIAL_TYPE
    ),
    /**
     * Entry and type names differ here: this entry maps to REVIEW_EI_INTERSTITIAL_TYPE, not to a
     * REVIEW_TARGET_ type.
     */
    REVIEW_TARGET_EI_INTERSTITIAL(
        "Interstitial/RevueCCEI",
        NotificationTypeEnum.REVIEW_EI_INTERSTITIAL_TYPE
    ),
    OPT_IN_INTERSTITIAL(
        "Interstitial/ComCommerciale",
        NotificationTypeEnum.OPT_IN_INTERSTITIAL_TYPE
    ),
    AGSLE_INTERSTITIAL(
        "Interstitial/VoteAGSLE",
        NotificationTypeEnum.AGSLE_INTERSTITIAL_TYPE
    ),
    STUDENT_INTERSTITIAL(
        "Interstitial/HealthStudent",
        NotificationTypeEnum.STUDENT_INTERSTITIAL_TYPE
    ),
    PUBLIC_FUNCTION(
        "Interstitial/PublicFunction",
        NotificationTypeEnum.PUBLIC_FUNCTION_INTERSTITIAL_TYPE
    ),
    MIGRATION_CYBER_EI(
        "Interstitial/MigrationCyberEI",
        NotificationTypeEnum.MIGRATION_CYBER_EI_TYPE
    ),
    MANDATORY_MIGRATION_CYBER_EI(
        "Interstitial/MigrationObligatoireCyberEI",
        NotificationTypeEnum.MANDATORY_MIGRATION_CYBER_EI_TYPE
    ),
    MANDATORY_SIGNATURE_CYBER_EI(
        "Interstitial/SignatureObligatoireCyberEI",
        NotificationTypeEnum.MANDATORY_SIGNATURE_CYBER_EI_TYPE
    );

    companion object {
        /**
         * Scans entries linearly and throws NoSuchElementException for any type without an entry,
         * such as NotificationTypeEnum.DEFAULT, because, unlike findByType, it has no fallback.
         * For example, REVIEW_EI_INTERSTITIAL_TYPE returns REVIEW_TARGET_EI_INTERSTITIAL.
         */
        fun findByNotificationType(notificationType: NotificationTypeEnum) =
            entries.first { it.notificationType == notificationType }
    }
}
