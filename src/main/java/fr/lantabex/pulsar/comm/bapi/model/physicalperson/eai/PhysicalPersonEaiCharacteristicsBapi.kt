package fr.lantabex.pulsar.comm.bapi.model.physicalperson.eai

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.IdentifierBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

/**
 * Logical resource object that represents the physical person eai characteristics
 */
data class PhysicalPersonEaiCharacteristicsBapi @JsonCreator constructor(
        @JsonProperty("physicalPersonId")
        val physicalPersonId: IdentifierBapi? = null,
        @JsonProperty("frenchSelfcertificationIndicator")
        val frenchSelfcertificationIndicator: Boolean? = null
) : HalSingleResource()
