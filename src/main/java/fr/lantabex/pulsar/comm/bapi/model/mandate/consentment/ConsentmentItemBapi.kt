/*
 * Models one consent entry as a HalResource that joins an identification part with a
 * characteristics part.
 */
package fr.lantabex.pulsar.comm.bapi.model.mandate.consentment

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.resources.HalResource

/**
 * The Kotlin names identification and identity differ from their JSON keys, so the annotations
 * alone fix the wire format.
 */
class ConsentmentItemBapi @JsonCreator constructor(
        @JsonProperty("consentmentIdentification") @get:JsonProperty("consentmentIdentification") val identification: ConsentmentIdentificationBapi? = null,
        @JsonProperty("consentmentIdentity") @get:JsonProperty("consentmentIdentity") val identity: ConsentmentCharacteristicsBapi? = null
) : HalResource()
