/*
 * Wraps an authentication reply under the top-level "data" key and marks it as a MenigaResource.
 */
package fr.lantabex.pulsar.comm.meniga.model.aggregation

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.meniga.resources.MenigaResource

/**
 * The data field is nullable, so a body without "data" yields null.
 */
data class AuthenticateRealmResponseRootMeniga @JsonCreator constructor(@JsonProperty("data") val data: AuthenticateRealmResponseMeniga?) : MenigaResource
