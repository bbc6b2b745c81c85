/*
 * Maps each constant to a configuration path under urlKeys and exposes that path through the
 * TechnicalKey paramKey property.
 */
package fr.lantabex.pulsar.subscriptionmanagement.configuration

import fr.lantabex.pulsar.sdk.configuration.TechnicalKey

/**
 * The constructor accepts a nullable paramKey, but every constant here passes a non-null path.
 */
enum class SubscriptionManagementParams(override val paramKey: String?) : TechnicalKey {
    MY_REQUESTS_RAVE_COLLECT_URL_KEY("urlKeys/subscribeRaveCollectUrlKey"),
    MY_REQUESTS_RAVE_PROPOSITION_URL_KEY("urlKeys/subscribeRavePropositionUrlKey"),
    MY_REQUESTS_RAVE_SIGNATURE_URL_KEY("urlKeys/subscribeRaveSignatureUrlKey"),
    MY_REQUESTS_RAVE_MOBILITY_URL_KEY("urlKeys/subscribeRaveMobilityUrlKey"),
    MY_REQUESTS_RAVE_ELECTRONIC_SIGNATURE_URL_KEY("urlKeys/subscribeRaveElectronicSignatureUrlKey"),
    MY_REQUESTS_RAVE_GENERIC_USER_DETAILS_COLLECT_URL_KEY("urlKeys/userDetailsCollectUrlKey"),
    MY_REQUESTS_RAVE_GENERIC_COLLECT_URL_KEY("urlKeys/collectUrlKey"),
    MY_REQUESTS_RAVE_BANK_SWITCH_FOLDER_URL_KEY("urlKeys/subscribeRaveBankSwitchFolderUrlKey"),
    /**
     * The constant's name and its path differ, so search by the path string when tracing this
     * configuration.
     */
    MY_REQUESTS_RAVE_REDIRECTION_RESUME_PROCESS_URL_KEY("urlKeys/subscribeRaveRedirectIARDUrlKey"),
    MY_REQUESTS_RAVE_MRH_INSURANCE_PORTAL_URL_KEY("urlKeys/subscribeRaveMRHInsurancePortalUrlKey")
    ;
}
