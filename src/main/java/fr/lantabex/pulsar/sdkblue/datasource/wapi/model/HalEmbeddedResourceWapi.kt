/*
 * Wraps whatever sits under the HAL "_embedded" key as type R, on top of HalResource.
 */
package fr.lantabex.pulsar.sdkblue.datasource.wapi.model

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.resources.HalResource

/**
 * R is erased at runtime, so Jackson can bind it only when given the full generic type.
 */
data class HalEmbeddedResourceWapi<R> @JsonCreator constructor(
    @JsonProperty("_embedded") @get:JsonProperty("_embedded") val embedded: R? = null
) : HalResource()
