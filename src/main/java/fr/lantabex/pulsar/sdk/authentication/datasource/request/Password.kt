/*
 * A factor that carries a password with the factor's id and type. Jackson writes it through the
 * getter annotations.
 */
package fr.lantabex.pulsar.sdk.authentication.datasource.request

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.sdk.authentication.datasource.response.AuthenticationFactor

class Password @JsonCreator constructor(
        @get:JsonProperty("id") val id: String?,
        @get:JsonProperty("type") val type: String?,
        @get:JsonProperty("password") var password: String
) : AuthFactor {

    /**
     * The password is passed first, and id and type are copied from valUnit, so the response
     * supplies the identity.
     */
    constructor(password: String, valUnit: AuthenticationFactor) : this(valUnit.id, valUnit.type, password)

}
