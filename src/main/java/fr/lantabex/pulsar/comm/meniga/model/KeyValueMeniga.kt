/*
 * Holds one key and value pair mapped from the JSON fields key and value; both may be null.
 */
package fr.lantabex.pulsar.comm.meniga.model

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class KeyValueMeniga @JsonCreator constructor(
    @JsonProperty("key")
    val key: String?,
    @JsonProperty("value")
    val value: String?)
