package fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.model.digitalbox

import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.resources.HalResource

/**
 * Model class that represents the response of the digital box binary read in MY API.
 */
data class ReadDigitalboxBinaryV1ResponseMyApi(
    @JsonProperty("codeRetour")
    @get:JsonProperty("codeRetour")
    val code: String? = null
) : HalResource()
