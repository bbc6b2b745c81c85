/*
 * Holds navigation links keyed self, first, prev, next and last, each a reference wrapped in the
 * href type.
 */
package fr.lantabex.pulsar.comm.bapi.model.account

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.HrefBapi

/**
 * Only self has no default and a non-null type, so it must always be supplied, and a null self
 * fails Kotlin's parameter check when the constructor runs.
 */
data class LinksBapi @JsonCreator constructor(

    @JsonProperty("self")
    val self: HrefBapi,

    @JsonProperty("first")
    val first: HrefBapi? = null,

    @JsonProperty("prev")
    val prev: HrefBapi? = null,

    @JsonProperty("next")
    val next: HrefBapi? = null,

    @JsonProperty("last")
    val last: HrefBapi? = null
)
