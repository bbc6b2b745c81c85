/*
 * A factor that sends a token along with its id and type. Jackson writes the token under the
 * "token" key.
 */
package fr.lantabex.pulsar.sdk.authentication.datasource.request

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.sdk.authentication.datasource.response.AuthenticationFactor

class Emv @JsonCreator constructor(
        @get:JsonProperty("id") val id: String?,
        @get:JsonProperty("type") val type: String?,
        @get:JsonProperty("token") var token: String
) : AuthFactor {

    /**
     * The argument named password becomes token, while id and type are copied from valUnit.
     */
    constructor(password: String, valUnit: AuthenticationFactor) : this(valUnit.id, valUnit.type, password)

}
