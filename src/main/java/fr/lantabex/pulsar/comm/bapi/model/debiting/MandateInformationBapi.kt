/*
 * Jackson-mapped value pairing a mandate's unique reference with its identifier; both are
 * optional.
 */
package fr.lantabex.pulsar.comm.bapi.model.debiting

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.IdBapi

/**
 * Each field defaults to null, so a payload that omits either key still builds.
 */
data class MandateInformationBapi @JsonCreator constructor(

        @JsonProperty("uniqueMandateReference")
        val uniqueMandateReference: String? = null,

        @JsonProperty("mandateId")
        val mandateId: IdBapi? = null

)
