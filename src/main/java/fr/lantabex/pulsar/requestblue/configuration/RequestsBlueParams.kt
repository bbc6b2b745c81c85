/*
 * Lists the URL keys that the requestsblue module declares as technical parameters, each with its
 * key path under urlKeys.
 */
package fr.lantabex.pulsar.requestblue.configuration

import fr.lantabex.pulsar.sdk.configuration.TechnicalKey

/**
 * paramKey is typed as nullable, though every entry here gives a non-null path.
 */
enum class RequestsBlueParams(override val paramKey: String?) : TechnicalKey {
    COLLECT_URL_KEY("urlKeys/collectUrlKey"),
    SUBSCRIBE_IMMO_COLLECT_URL_KEY("urlKeys/subscribeImmoCollectUrlKey"),
    SUBSCRIBE_CONSO_COLLECT_URL_KEY("urlKeys/subscribeConsoCollectUrlKey"),
    SUBSCRIBE_REPRISE_PROPOSITION_URL_KEY("urlKeys/subscribeReprisePropositionUrlKey"),
    SUBSCRIBE_REPRISE_SIGNATURE_URL_KEY("urlKeys/subscribeRepriseSignatureUrlKey");
}
