/*
 * Pairs the reorder characteristics with an optional interaction response for JSON binding.
 */
package fr.lantabex.pulsar.comm.bapi.model.usersetting

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.InteractionResponseBapi

/**
 * characteristics has no default, so Kotlin callers must pass it, even if only as null.
 */
data class ReorderBapi @JsonCreator constructor(
    @JsonProperty("characteristics")
    val characteristics: ReorderCharacteristicsBapi?,
    @JsonProperty("response")
    val response: InteractionResponseBapi? = null
)
