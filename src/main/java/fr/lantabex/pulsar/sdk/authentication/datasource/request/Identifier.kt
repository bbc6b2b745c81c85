/*
 * A factor that carries a login with the factor's id and type. The login is written under the
 * "login" key.
 */
package fr.lantabex.pulsar.sdk.authentication.datasource.request

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.sdk.authentication.datasource.response.AuthenticationFactor

class Identifier @JsonCreator constructor(
        @get:JsonProperty("id") val id: String?,
        @get:JsonProperty("type") val type: String?,
        @get:JsonProperty("login") var login: String
) : AuthFactor {

    /**
     * The login comes first as an argument, and id and type are copied from valUnit.
     */
    constructor(login: String, valUnit: AuthenticationFactor) : this(valUnit.id, valUnit.type, login)

}
