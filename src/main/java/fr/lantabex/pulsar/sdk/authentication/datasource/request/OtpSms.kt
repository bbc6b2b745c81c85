/*
 * A factor that sends an SMS one-time code under "otp_sms". Unlike Password, it has no
 * @JsonCreator constructor.
 */
package fr.lantabex.pulsar.sdk.authentication.datasource.request

import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.sdk.authentication.datasource.response.AuthenticationFactor

class OtpSms(
        @get:JsonProperty("id") val id: String?,
        @get:JsonProperty("type") val type: String?,
        @get:JsonProperty("otp_sms") val otpSms: String
) : AuthFactor {

    /**
     * The code is passed first, and id and type are copied from valUnit.
     */
    constructor(otpSms: String, valUnit: AuthenticationFactor) : this(valUnit.id, valUnit.type, otpSms)

}
