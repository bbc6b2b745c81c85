/*
 * Wraps a single payload, read from a JSON "data" field, in the item property.
 */
package fr.lantabex.pulsar.comm.meniga.resources

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class DataMenigaResource<T> @JsonCreator constructor(@JsonProperty("data") val item: T) : MenigaResource
