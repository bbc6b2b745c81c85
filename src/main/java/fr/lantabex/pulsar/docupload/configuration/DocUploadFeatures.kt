package fr.lantabex.pulsar.docupload.configuration

import fr.lantabex.pulsar.sdk.configuration.ConfigurationKey

/**
 * Enum representing DocUpload module features.
 */
enum class DocUploadFeatures(
    private val paramKey: String? = null,
) : ConfigurationKey {
    DOC_UPLOAD_ENABLED;

    /**
     * No entry passes a paramKey, so this returns null for every feature.
     */
    override fun getValue(): String? = paramKey
}
