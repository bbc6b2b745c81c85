/*
 * Jackson-mapped wrapper around one optional characteristics object; Kotlin callers may omit it,
 * which leaves it null.
 */
package fr.lantabex.pulsar.comm.bapi.model.securpass

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class SecurPassFinalizeRequestBapi @JsonCreator constructor(
    @JsonProperty("characteristics") val characteristics: SecurPassFinalizeRequestCharacteristicsBapi? = null
)
