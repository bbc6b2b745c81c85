/*
 * Groups a physical person's optional family and first names with an encryptedPassword string,
 * each mapped to the matching JSON key.
 */
package fr.lantabex.pulsar.comm.bapi.model.forgotcredentials

import com.fasterxml.jackson.annotation.JsonProperty

data class ForgotUserIdPersonCharacteristics(
    @JsonProperty("encryptedPassword")
    val encryptedPassword: String? = null,

    @JsonProperty("familyName")
    val familyName: String? = null,

    @JsonProperty("firstName")
    val firstName: String? = null,
)
