/*
 * Wraps a single identity check under the JSON key "identityCheck".
 */
package fr.lantabex.pulsar.comm.bapi.model.identitycheck

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

/**
 * The wrapped check defaults to null, so it may be absent.
 */
data class IdentityCheckGlobalBapi @JsonCreator constructor(@JsonProperty("identityCheck") val identityCheck: IdentityCheckBapi? = null) : HalSingleResource()
