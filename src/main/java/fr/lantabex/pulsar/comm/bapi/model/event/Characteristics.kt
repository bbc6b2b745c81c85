/*
 * Wraps an optional header, left null when the "header" key is absent.
 */
package fr.lantabex.pulsar.comm.bapi.model.event

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class Characteristics @JsonCreator constructor(
    @JsonProperty("header")
    val header: Header? = null
)
