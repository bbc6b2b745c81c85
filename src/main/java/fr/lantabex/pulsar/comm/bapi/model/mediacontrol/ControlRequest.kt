package fr.lantabex.pulsar.comm.bapi.model.mediacontrol

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

/**
 * Control request object.
 *
 */
class ControlRequest @JsonCreator constructor(

        /**
         * Characteristics of the control request.
         */
        @JsonProperty("characteristics")
        val characteristics: ControlRequestCharacteristics? = null,

        /**
         * Response of controler.
         */
        @JsonProperty("response")
        val response: ControlRequestResponse? = null

) : HalSingleResource()
