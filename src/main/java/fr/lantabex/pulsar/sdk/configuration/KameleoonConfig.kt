package fr.lantabex.pulsar.sdk.configuration

import org.koin.core.component.KoinComponent

/**
 * Kameleoon configuration
 * @param serverUrl Kameleoon server URL
 */
class KameleoonConfig(
    var serverUrl: String = "https://customers.kameleoon.com",
) : KoinComponent
