package fr.lantabex.pulsar.sdk.configuration.dsl

/**
 * Where the CeNet services are reached.
 */
data class CeNetApiConfiguration(val endpoint: String)
