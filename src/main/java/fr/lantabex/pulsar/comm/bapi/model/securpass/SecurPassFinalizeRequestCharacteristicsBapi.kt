/*
 * Holds the securPassFriendlyName string read from JSON; it is nullable and defaults to null when
 * omitted in Kotlin.
 */
package fr.lantabex.pulsar.comm.bapi.model.securpass

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class SecurPassFinalizeRequestCharacteristicsBapi @JsonCreator constructor(
    @JsonProperty("securPassFriendlyName") val securPassFriendlyName: String? = null
)
