package fr.lantabex.pulsar.comm.bapi.model.ecard

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

/**
 * The ID of the virtual card contract.
 *
 * Technical name: eCardContractId.
 */
class ECardContractIdBapi @JsonCreator constructor(
    /**
     * The technical code of the subscribing to the virtual card service.
     */
    @JsonProperty("entityCode")
    @get:JsonProperty("entityCode")
    val entityCode: String? = null,
    /**
     * The unique ID of the subscribing to the virtual card service.
     */
    @JsonProperty("id")
    @get:JsonProperty("id")
    val id: String? = null,
): HalSingleResource()
