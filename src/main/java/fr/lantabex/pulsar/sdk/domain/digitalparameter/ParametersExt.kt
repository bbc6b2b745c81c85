package fr.lantabex.pulsar.sdk.domain.digitalparameter

import fr.lantabex.pulsar.comm.bapi.model.digitalparameters.TopicParameterBapi

/**
 * Will find the value for the given parameter key or throw an exception if not found
 *
 * @throws IllegalStateException
 */
internal fun List<TopicParameterBapi>.requireValue(key: String) : String{
    return findValue(key) ?: throw IllegalStateException("Url $key is required")
}

/**
 * Will try to find the value for the given parameter key or null if not found
 */
internal fun List<TopicParameterBapi>.findValue(key: String) : String? {
    // Codes match ignoring case; when codes repeat the first entry wins, and an empty list gives
    // null.
    return firstOrNull { it.code.equals(key, true) }?.value
}
