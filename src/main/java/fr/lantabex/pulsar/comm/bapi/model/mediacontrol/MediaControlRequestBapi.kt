package fr.lantabex.pulsar.comm.bapi.model.mediacontrol

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

/**
 * Object containing all the details of a control request.
 *
 */
class MediaControlRequestBapi @JsonCreator constructor(

        /**
         * Object containing the result of a control request .
         */
        @JsonProperty("controlRequest")
        val controlRequest: ControlRequest? = null

) : HalSingleResource()
