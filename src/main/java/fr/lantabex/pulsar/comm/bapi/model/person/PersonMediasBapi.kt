/*
 * Wraps a person's list of media entries; the JSON key media maps to the property medias when
 * reading and when writing.
 */
package fr.lantabex.pulsar.comm.bapi.model.person

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

data class PersonMediasBapi @JsonCreator constructor(
    @JsonProperty("media") @get:JsonProperty("media") val medias: List<MediaBapi>? = null
) : HalSingleResource()
