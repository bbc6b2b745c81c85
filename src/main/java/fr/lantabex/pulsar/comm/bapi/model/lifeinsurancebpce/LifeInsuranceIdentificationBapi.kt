/*
 * Holds only a life insurance id under the JSON key lifeInsuranceId; a missing key leaves it null.
 */
package fr.lantabex.pulsar.comm.bapi.model.lifeinsurancebpce

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.IdBapi

data class LifeInsuranceIdentificationBapi @JsonCreator constructor(
    @JsonProperty("lifeInsuranceId") @get:JsonProperty("lifeInsuranceId") val lifeInsuranceId: IdBapi? = null
)
