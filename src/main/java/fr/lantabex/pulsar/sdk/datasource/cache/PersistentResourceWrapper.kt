/*
 * JSON envelope that pairs a serialized value with its absolute expiry time in milliseconds; the
 * annotations fix the property names Jackson reads and writes.
 */
package fr.lantabex.pulsar.sdk.datasource.cache

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class PersistentResourceWrapper @JsonCreator constructor(@JsonProperty("data") @get:JsonProperty("data") val data: String,
                                                              @JsonProperty("timestamp") @get:JsonProperty("timestamp") val timestamp: Long)
