/*
 * Extends HalResource and nests one characteristics object, read from the JSON key
 * "characteristics", or null if missing.
 */
package fr.lantabex.pulsar.comm.bapi.model.forgotcredentials

import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.resources.HalResource

data class ForgotUserPasswordBapi(

    @JsonProperty("characteristics")
    val characteristics: ForgotUserPasswordBapiCharacteristics? = null

) : HalResource()
