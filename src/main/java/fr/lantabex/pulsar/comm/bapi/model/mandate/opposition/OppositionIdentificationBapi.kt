package fr.lantabex.pulsar.comm.bapi.model.mandate.opposition

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.IdBapi

/**
 * Opposition mandate object.
 *
 */
class OppositionIdentificationBapi @JsonCreator constructor(

        /**
         * Id of the authorization mandate.
         */
        @JsonProperty("mandateId")
        val mandateId: IdBapi? = null,

        /**
         * Date of the start of the mandate.
         */
        @JsonProperty("startingDate")
        val startingDate: String? = null

)
