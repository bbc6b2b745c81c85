/*
 * Pairs each map key with its factors, keeps only those matching validationType, and returns the
 * first pair in list order.
 */
package fr.lantabex.pulsar.sdk.authentication.datasource

import fr.lantabex.pulsar.sdk.authentication.datasource.response.AuthenticationFactor

internal fun List<Map<String, List<AuthenticationFactor>>>.firstFactor(
    validationType: String? = null
): Pair<String, AuthenticationFactor> = flatMap {
    it.flatMap { (key, value) ->
        value
            .filter {
                // A null or empty validationType matches every factor. If nothing matches, first()
                // throws NoSuchElementException.
                validationType.isNullOrEmpty() || it.type == validationType
            }
            .map { key to it }
    }
}.first()
