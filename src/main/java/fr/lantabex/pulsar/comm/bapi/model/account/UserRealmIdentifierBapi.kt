/*
 * Identifier pair for a user realm; entityCode and id each default to null when absent.
 */
package fr.lantabex.pulsar.comm.bapi.model.account

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class UserRealmIdentifierBapi
@JsonCreator
constructor(
    @JsonProperty("entityCode")
    val entityCode: String? = null,
    @JsonProperty("id")
    val id: String? = null
)
