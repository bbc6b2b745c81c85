/*
 * Its single key, DOC_UPLOAD_ENABLED, leaves paramKey at its null default.
 */
package fr.lantabex.pulsar.docupload.configuration

import fr.lantabex.pulsar.sdk.configuration.ConfigurationKey

/**
 * Enum representing DocUpload module features.
 */
enum class DocUploadFeatures(
    override val paramKey: String? = null,
) : ConfigurationKey {
    DOC_UPLOAD_ENABLED;
}
