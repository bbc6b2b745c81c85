/*
 * Wraps the characteristics of a RIB download preparation in an interaction resource.
 */
package fr.lantabex.pulsar.comm.bapi.model.ribdownload

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.resources.HalInteractionResource

/**
 * Characteristics cannot be null and defaults to a fresh characteristics object.
 */
data class PrepareRibDownloadBapi @JsonCreator constructor(
    @JsonProperty("characteristics")
    val characteristics: PrepareRibDownloadCharacteristicsBapi = PrepareRibDownloadCharacteristicsBapi()
) : HalInteractionResource()
