/*
 * Holds a legal entity's optional siren, mapped from JSON.
 */
package fr.lantabex.pulsar.comm.bapi.model.forgotcredentials

import com.fasterxml.jackson.annotation.JsonProperty

data class ForgotUserIdLegalEntity(
    @JsonProperty("siren")
    val siren: String? = null,
)
