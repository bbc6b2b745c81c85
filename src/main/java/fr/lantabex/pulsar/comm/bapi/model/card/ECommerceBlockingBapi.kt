/*
 * Carries the single e-commerce blocking flag as indicator; being a data class, two instances with
 * the same flag compare equal.
 */
package fr.lantabex.pulsar.comm.bapi.model.card

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

data class ECommerceBlockingBapi @JsonCreator constructor(
    @JsonProperty("indicator") @get:JsonProperty("indicator") val indicator: Boolean? = null
) : HalSingleResource()
