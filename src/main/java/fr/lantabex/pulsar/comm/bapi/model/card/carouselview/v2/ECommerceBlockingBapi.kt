/*
 * Carries one nullable e-commerce blocking flag for Jackson binding, with the getter annotation
 * keeping the output key equal to the input key.
 */
package fr.lantabex.pulsar.comm.bapi.model.card.carouselview.v2

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class ECommerceBlockingBapi @JsonCreator constructor(
        @JsonProperty("eComBlockingIndicator") @get:JsonProperty("eComBlockingIndicator") val eComBlockingIndicator: Boolean? = null
    )
