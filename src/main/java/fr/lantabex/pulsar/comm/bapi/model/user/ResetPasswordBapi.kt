/*
 * Wraps the optional "characteristics" object of a password reset; it defaults to null when
 * omitted.
 */
package fr.lantabex.pulsar.comm.bapi.model.user

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

class ResetPasswordBapi @JsonCreator constructor(
        @JsonProperty("characteristics") val characteristics: ResetPasswordCharacteristicsBapi? = null
)
