/*
 * Top-level envelope for a consent initiation: a HalSingleResource whose initiate key leads to
 * ConsentmentInitiateBapi and from there to its characteristics.
 */
package fr.lantabex.pulsar.comm.bapi.model.mandate.create

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

class ConsentmentInitiateResponse @JsonCreator constructor(
        @JsonProperty("initiate") @get:JsonProperty("initiate") val initiate: ConsentmentInitiateBapi? = null
) : HalSingleResource()
