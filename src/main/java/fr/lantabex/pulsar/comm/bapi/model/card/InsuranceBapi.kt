/*
 * Reads the JSON key items into insurances and writes it back under the same key. A missing key
 * leaves insurances null.
 */
package fr.lantabex.pulsar.comm.bapi.model.card

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

class InsuranceBapi @JsonCreator constructor(
    @param:JsonProperty("items") @get:JsonProperty("items")
    val insurances: List<InsuranceItemBapi>? = null,
) : HalSingleResource()
