package fr.lantabex.pulsar.docupload.configuration

import fr.lantabex.pulsar.docupload.R
import fr.lantabex.pulsar.sdk.configuration.ConfigurationKey
import fr.lantabex.pulsar.sdk.configuration.ModuleConfiguration
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources

private val paramsConfiguration = emptyMap<ConfigurationKey, String>()

/**
 * DOC_UPLOAD_ENABLED ships off; the module declares no params, so that map stays empty.
 */
private val featuresConfiguration = mapOf(
    DocUploadFeatures.DOC_UPLOAD_ENABLED to false,
)

/**
 * Built once; getModuleConfiguration always returns this same instance.
 */
private val moduleConfiguration = ModuleConfiguration(
    identifier = "docupload",
    title = fromResources(R.string.u),
    features = featuresConfiguration,
    params = paramsConfiguration
)

fun getModuleConfiguration(): ModuleConfiguration = moduleConfiguration
