/*
 * A factor that sends both a login and a password with the factor's id and type, under the "login"
 * and "password" keys.
 */
package fr.lantabex.pulsar.sdk.authentication.datasource.request

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.sdk.authentication.datasource.response.AuthenticationFactor

class PasswordLookup @JsonCreator constructor(
        @get:JsonProperty("id") val id: String?,
        @get:JsonProperty("type") val type: String?,
        @get:JsonProperty("login") var login: String,
        @get:JsonProperty("password") var password: String
) : AuthFactor {

    /**
     * The order is login, then password, then the factor. Swapping the two strings would put the
     * password under "login".
     */
    constructor(login: String, password: String, valUnit: AuthenticationFactor) : this(valUnit.id, valUnit.type, login, password)

}
