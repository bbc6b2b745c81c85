/*
 * Wraps an identification part and a RemiseEdiDetailMyApi detail under the JSON keys
 * "identification" and "identity".
 */
package fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.model.remiseedi

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

public data class RemiseEdiMyApi
/**
 * Both properties default to new empty objects, not null.
 */
@JsonCreator
constructor(
    @get:JsonProperty("identification")
    @param:JsonProperty("identification") public val identification: RemiseIdentificationEdiMyApi? = RemiseIdentificationEdiMyApi(),
    @get:JsonProperty("identity")
    @param:JsonProperty("identity") public val identity: RemiseEdiDetailMyApi? = RemiseEdiDetailMyApi()
)
