/*
 * Root HAL resource, whose book identifier is read from the JSON path
 * initiate.characteristics.signatureBookId.
 */
package fr.lantabex.pulsar.comm.bapi.model.signaturebook

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

/**
 * The generated equals compares only initiate.
 */
data class InitiateSignatureBookBapi @JsonCreator constructor(
    @JsonProperty("initiate") @get:JsonProperty("initiate") val initiate: CharacteristicsSignatureBookBapi? = null
) : HalSingleResource()
