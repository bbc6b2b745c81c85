package fr.lantabex.pulsar.comm.bapi.model.mediacontrol

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Response of controler.
 *
 */
class ControlRequestResponse @JsonCreator constructor(

        /**
         * Code of controler response.
         */
        @JsonProperty("code")
        val code: String? = null,

        /**
         * Interaction id of controler response.
         */
        @JsonProperty("interactionId")
        val interactionId: String? = null,

        /**
         * Label of controler response.
         */
        @JsonProperty("label")
        val label: String? = null

)
