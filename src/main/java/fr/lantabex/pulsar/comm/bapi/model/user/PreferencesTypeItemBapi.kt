/*
 * Pairs a preference type with its Boolean setting, read from JSON keys "preferenceType" and
 * "preferenceValue"; both are nullable and have no defaults.
 */
package fr.lantabex.pulsar.comm.bapi.model.user

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi

data class PreferencesTypeItemBapi @JsonCreator constructor(
        @JsonProperty("preferenceType") val preferenceType: ShortTypologyBapi?,
        @JsonProperty("preferenceValue") val preferenceValue: Boolean?
)
