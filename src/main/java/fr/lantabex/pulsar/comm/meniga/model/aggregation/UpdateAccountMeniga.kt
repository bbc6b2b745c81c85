/*
 * Carries an account name together with a list of AuthenticateParameterMeniga metadata entries.
 */
package fr.lantabex.pulsar.comm.meniga.model.aggregation

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Neither parameter is nullable, so passing null for either one makes construction fail.
 */
data class UpdateAccountMeniga @JsonCreator constructor(
    @param:JsonProperty("metadata") val metadata: List<AuthenticateParameterMeniga>,
    @param:JsonProperty("name") val name: String
)
