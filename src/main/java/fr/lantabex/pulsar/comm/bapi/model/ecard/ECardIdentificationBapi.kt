package fr.lantabex.pulsar.comm.bapi.model.ecard

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

/**
 * The ID of the virtual card.
 *
 * Technical name: eCardIdentification.
 */
class ECardIdentificationBapi @JsonCreator constructor(
    /**
     * The unique ID of the virtual card.
     */
    @JsonProperty("eCardId")
    @get:JsonProperty("eCardId")
    val eCardId: String? = null,
    /**
     * The unique ID of the enrollment of the virtual card.
     */
    @JsonProperty("enrollmentId")
    @get:JsonProperty("enrollmentId")
    val enrollmentId: String? = null,
) : HalSingleResource()
