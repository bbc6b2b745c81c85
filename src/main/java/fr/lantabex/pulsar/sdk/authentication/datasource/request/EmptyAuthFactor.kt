/*
 * A factor with only an id and a type, either of which may be null. Jackson writes it through the
 * getter annotations.
 */
package fr.lantabex.pulsar.sdk.authentication.datasource.request

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.sdk.authentication.datasource.response.AuthenticationFactor

class EmptyAuthFactor @JsonCreator constructor(
        @get:JsonProperty("id") val id: String?,
        @get:JsonProperty("type") val type: String?
) : AuthFactor {

    /**
     * Copies id and type from a response factor and reads no other field from it.
     */
    constructor(valUnit: AuthenticationFactor) : this(valUnit.id, valUnit.type)

}
