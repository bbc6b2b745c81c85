/*
 * A factor that sends an email one-time code under "otp_email". Unlike Password, it has no
 * @JsonCreator constructor.
 */
package fr.lantabex.pulsar.sdk.authentication.datasource.request

import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.sdk.authentication.datasource.response.AuthenticationFactor

class OtpEmail(
        @get:JsonProperty("id") val id: String?,
        @get:JsonProperty("type") val type: String?,
        @get:JsonProperty("otp_email") val otpEmail: String
) : AuthFactor {

    /**
     * The code is passed first, and id and type are copied from valUnit.
     */
    constructor(otpEmail: String, valUnit: AuthenticationFactor) : this(valUnit.id, valUnit.type, otpEmail)

}
