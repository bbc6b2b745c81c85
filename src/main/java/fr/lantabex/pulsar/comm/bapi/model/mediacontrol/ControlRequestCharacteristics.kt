package fr.lantabex.pulsar.comm.bapi.model.mediacontrol

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.PhoneBapi
import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi

/**
 * Characteristics of the control request.
 *
 */
class ControlRequestCharacteristics @JsonCreator constructor(

        /**
         * Typology for the control request result.
         */
        @JsonProperty("controlResult")
        val controlResult: ControlResult? = null,

        /**
         * Mail of the customer.
         */
        @JsonProperty("email")
        val email: String? = null,

        /**
         * Type of media to controle.
         */
        @JsonProperty("mediaType")
        val mediaType: ShortTypologyBapi? = null,

        /**
         * Phone of the customer.
         */
        @JsonProperty("phone")
        val phone: PhoneBapi? = null,

        /**
         * Indicator of robot detection.
         */
        @JsonProperty("robotDetectionIndicator")
        val robotDetectionIndicator: Boolean? = null,

        /**
         * Score id of the robot detection.
         */
        @JsonProperty("robotDetectionScoreId")
        val robotDetectionScoreId: String? = null

)
