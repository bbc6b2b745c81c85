/*
 * Puts one factor into a list under the given key inside a "validate" map; for example, key "k"
 * serializes as {"validate":{"k":[factor]}}.
 */
package fr.lantabex.pulsar.sdk.authentication.datasource.request

import com.fasterxml.jackson.annotation.JsonProperty

class AuthFactorRequest(
        key: String,
        unit: AuthFactor
) {
    @get:JsonProperty("validate")
    val validate: Map<String, List<AuthFactor>> = mapOf(Pair(key, listOf(unit)))
}
