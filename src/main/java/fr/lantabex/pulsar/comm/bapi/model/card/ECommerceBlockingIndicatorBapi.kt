/*
 * Wraps ECommerceBlockingBapi, read and written under the JSON key eComBlocking though the Kotlin
 * property is eCommerceBlocking.
 */
package fr.lantabex.pulsar.comm.bapi.model.card

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class ECommerceBlockingIndicatorBapi @JsonCreator constructor(
    @JsonProperty("eComBlocking") @get:JsonProperty("eComBlocking") val eCommerceBlocking: ECommerceBlockingBapi? = null
)
