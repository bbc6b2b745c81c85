/*
 * Wraps the user identifier from the JSON key "userId"; the value is nullable but has no default,
 * so Kotlin callers must always pass it.
 */
package fr.lantabex.pulsar.comm.bapi.model.user

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.IdBapi

data class PreferencesIdentificationBapi @JsonCreator constructor(
        @JsonProperty("userId") val userId: IdBapi?
)
