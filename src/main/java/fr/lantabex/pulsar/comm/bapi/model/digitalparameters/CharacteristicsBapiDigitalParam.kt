/*
 * Holds the list read from the JSON key topics; it defaults to null, not an empty list, when none
 * is given.
 */
package fr.lantabex.pulsar.comm.bapi.model.digitalparameters

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.RestResource

data class CharacteristicsBapiDigitalParam @JsonCreator constructor(
    @JsonProperty("topics")
    val topics: List<TopicsBapi>? = null
) : RestResource
