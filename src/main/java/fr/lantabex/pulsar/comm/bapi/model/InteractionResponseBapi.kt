/*
 * Holds the reply to an interaction as an id, a code and a label, which Jackson reads and writes
 * through the annotated constructor and getters.
 */
package fr.lantabex.pulsar.comm.bapi.model

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Every field defaults to null, so a Kotlin caller may omit any of them.
 */
data class InteractionResponseBapi @JsonCreator constructor (
    @get:JsonProperty("interactionId")
    @param:JsonProperty("interactionId")
    val interactionId: String? = null,
    @get:JsonProperty("code")
    @param:JsonProperty("code")
    val code: String? = null,
    @get:JsonProperty("label")
    @param:JsonProperty("label")
    val label: String? = null)
