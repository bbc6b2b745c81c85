/*
 * Lists the feature flags of the requestsblue module, each tied to the key path under which its
 * value is read.
 */
package fr.lantabex.pulsar.requestblue.configuration

import fr.lantabex.pulsar.sdk.configuration.ConfigurationKey

/**
 * Each entry here appears exactly once in the module's feature map.
 */
enum class RequestsBlueFeatures(
    override val paramKey: String
) : ConfigurationKey {
    REQUESTS("RequestsBlue/RequestsEnabled"),
    SIGNATURES("RequestsBlue/Signatures"),
    UPLOADDOC("RequestsBlue/UploadDoc"),
    NEW_UPLOAD_MODE("RequestsBlue/NewUploadMode"),
    IMMO_FILTER("RequestsBlue/ImmoFilter"),
    CONSO_FILTER("RequestsBlue/ConsoFilter"),
    COLLECT_EX_KOFAX_DOCUMENTS("RequestsBlue/CollectExKofaxDocumentsEnabled");
}
