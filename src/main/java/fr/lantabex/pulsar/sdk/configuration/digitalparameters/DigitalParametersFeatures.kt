/*
 * Enumerates the feature keys of the digital parameters module; every entry reports a null
 * paramKey.
 */
package fr.lantabex.pulsar.sdk.configuration.digitalparameters

import fr.lantabex.pulsar.sdk.configuration.ConfigurationKey

enum class DigitalParametersFeatures: ConfigurationKey {
    ACTIVATION,
    FEATURE_FLIPPING,
    TECHNICAL_PARAMETERS,
    BANK_LIST,
    URLS,
    CUSTOM_PARSERS;

    override val paramKey: String? = null
}
