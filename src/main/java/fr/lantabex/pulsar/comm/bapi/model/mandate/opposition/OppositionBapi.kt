package fr.lantabex.pulsar.comm.bapi.model.mandate.opposition

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.resources.HalResource

/**
 * Opposition object.
 *
 */
class OppositionBapi @JsonCreator constructor(

        /**
         * Characteristics of the resource.
         */
        @JsonProperty("characteristics")
        val characteristics: OppositionIdentificationBapi? = null

        ) : HalResource()
