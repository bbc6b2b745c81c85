/*
 * Holds the optional "userId" of the person whose password is reset, defaulting to null.
 */
package fr.lantabex.pulsar.comm.bapi.model.user

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

class ResetPasswordCharacteristicsBapi @JsonCreator constructor(
        @JsonProperty("userId") val userId: PersonIdBapi? = null
)
