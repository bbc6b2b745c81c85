/*
 * Jackson model that carries the remise identifier as a HAL single resource.
 */
package fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.model.remiseedi

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.IdBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

/**
 * Data-class equality compares only remiseId and ignores any state inherited from
 * HalSingleResource.
 */
data class RemiseIdentificationEdiMyApi @JsonCreator constructor(
        @JsonProperty("remiseId") @get:JsonProperty("remiseId") val remiseId: IdBapi? = IdBapi()
): HalSingleResource()
