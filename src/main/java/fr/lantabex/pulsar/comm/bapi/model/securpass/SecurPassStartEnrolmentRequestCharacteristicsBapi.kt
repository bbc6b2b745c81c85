/*
 * Holds one session identifier under the JSON key customerSessionID for Jackson reads and writes.
 */
package fr.lantabex.pulsar.comm.bapi.model.securpass

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.IdBapi

/**
 * The parameter is non-null, so a null identifier makes construction fail.
 */
data class SecurPassStartEnrolmentRequestCharacteristicsBapi @JsonCreator constructor(
    @JsonProperty("customerSessionID") @get:JsonProperty("customerSessionID") val customerSessionID: IdBapi
)
