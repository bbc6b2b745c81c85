/*
 * Builds one fixed configuration for the docupload module, with no technical parameters and its
 * single feature switched off, and hands that same instance to every caller of
 * getModuleConfiguration.
 */
package fr.lantabex.pulsar.docupload.configuration

import fr.lantabex.pulsar.docupload.R
import fr.lantabex.pulsar.sdk.configuration.ConfigurationKey
import fr.lantabex.pulsar.sdk.configuration.TechnicalKey
import fr.lantabex.pulsar.sdk.configuration.ModuleConfiguration
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources

private val paramsConfiguration = emptyMap<TechnicalKey, String>()

/**
 * With this set to false, the module starts disabled unless the configuration is changed
 * elsewhere.
 */
private val featuresConfiguration = mapOf<ConfigurationKey, Boolean>(
    DocUploadFeatures.DOC_UPLOAD_ENABLED to false,
)

private val moduleConfiguration = ModuleConfiguration(
    name = "docupload",
    title = fromResources(R.string.u),
    featureMap = featuresConfiguration,
    technicalParams = paramsConfiguration
)

fun getModuleConfiguration(): ModuleConfiguration = moduleConfiguration
