/*
 * Wraps the "preparationSignature" JSON member as a HalResource subclass.
 */
package fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.model.remiseedi.signature.preparation

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.resources.HalResource

/**
 * The property name differs from the JSON key, so both annotations pin that key for reading and
 * for writing.
 */
data class PreparationSignatureResponseMyApi @JsonCreator constructor(
    @param:JsonProperty("preparationSignature") @get:JsonProperty("preparationSignature") val preparationResponse: PreparationSignatureMyApi? = null
) : HalResource()
