package fr.lantabex.pulsar.profile.configuration

import fr.lantabex.pulsar.sdk.configuration.TechnicalKey

/**
 * paramKey is declared nullable, but every entry supplies a slash-separated path such as
 * "attributesKeys/cyberEiDate".
 */
internal enum class ProfileParams(override val paramKey: String?) : TechnicalKey {
    /**
     * Url key of the user details collect
     */
    USER_DETAILS_COLLECT_URL_KEY("urlKeys/userDetailsCollectUrlKey"),
    /**
     * Url key of the user details tax notice collection feedback
     */
    USER_DETAILS_TAX_NOTICE_COLLECTION_FEEDBACK_URL_KEY("urlKeys/userDetailsTaxNoticeCollectionFeedbackUrlKey"),
    /**
     * Url key of the user details lep feedback
     */
    USER_DETAILS_LEP_FEEDBACK_URL_KEY("urlKeys/userDetailsLepFeedbackUrlKey"),
    /**
     * Attribute key of the cyber ei date
     */
    CYBER_EI_DATE("attributesKeys/cyberEiDate");

    /**
     * Returns that path unchanged as the TechnicalKey name.
     */
    fun getName(): String? = paramKey
}
