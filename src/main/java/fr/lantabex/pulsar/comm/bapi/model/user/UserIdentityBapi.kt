package fr.lantabex.pulsar.comm.bapi.model.user

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

/**
 * The user identity.
 */
public data class UserIdentityBapi @JsonCreator constructor(
        @JsonProperty("role") val role: ShortTypologyBapi? = null
) : HalSingleResource()
