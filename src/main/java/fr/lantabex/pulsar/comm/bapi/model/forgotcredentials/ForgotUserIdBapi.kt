/*
 * Forgotten-user-id resource adding optional characteristics to HalResource.
 */
package fr.lantabex.pulsar.comm.bapi.model.forgotcredentials

import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.resources.HalResource

/**
 * Data-class equality compares only characteristics, not inherited state.
 */
data class ForgotUserIdBapi(
    @JsonProperty("characteristics")
    val characteristics: ForgotUserIdBapiCharacteristics? = null,
) : HalResource()
