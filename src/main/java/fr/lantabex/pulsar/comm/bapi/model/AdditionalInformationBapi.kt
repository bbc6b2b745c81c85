package fr.lantabex.pulsar.comm.bapi.model

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * JSON[AdditionalInformation] - à utiliser dans les DTO
 */
data class AdditionalInformationBapi @JsonCreator constructor(
    @JsonProperty("message2")
    val message2: String?=null
)
