package fr.lantabex.pulsar.comm.bapi.model.mediacontrol

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi

/**
 * Typology for the control request result.
 *
 */
class ControlResult @JsonCreator constructor(

        /**
         * Indicator of compliance for the customer.
         */
        @JsonProperty("complianceIndicator")
        val complianceIndicator: Boolean? = null,

        /**
         * Short typology of the control result type.
         */
        @JsonProperty("controlResultType")
        val controlResultType: ShortTypologyBapi? = null

)
