/*
 * Jackson model holding a ConsentmentIdentificationBapi under the JSON key "characteristics"; an
 * absent key leaves it null.
 */
package fr.lantabex.pulsar.comm.bapi.model.mandate.consentment

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.resources.HalResource

class ConsentmentBapi @JsonCreator constructor(
    @JsonProperty("characteristics") @get:JsonProperty("characteristics") val characteristics: ConsentmentIdentificationBapi? = null,
) : HalResource()
