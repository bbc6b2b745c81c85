package fr.lantabex.pulsar.sdk.authentication.datasource.model

/**
 * Parameters of the offline-function authorize request: the client id sent instead of the dsp2
 * one.
 */
data class OfflineFunctionParameters(
    val clientId: String
)
