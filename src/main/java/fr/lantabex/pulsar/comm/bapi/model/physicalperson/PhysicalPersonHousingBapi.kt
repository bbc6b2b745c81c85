/*
 * Holds a person's housing details as a HAL single resource; the date defaults to an empty string
 * rather than null, while the condition defaults to null.
 */
package fr.lantabex.pulsar.comm.bapi.model.physicalperson

import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

data class PhysicalPersonHousingBapi(
        @JsonProperty("housingDate")
        val housingDate: String? = "",
        @JsonProperty("housingCondition")
        val housingCondition: ShortTypologyBapi? = null
) : HalSingleResource()
