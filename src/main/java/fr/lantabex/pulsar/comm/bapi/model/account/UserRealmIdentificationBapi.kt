/*
 * Jackson wrapper that nests the userRealmId identifier object inside UserRealmBapi's
 * identification field.
 */
package fr.lantabex.pulsar.comm.bapi.model.account

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class UserRealmIdentificationBapi
@JsonCreator
constructor(
    @JsonProperty("userRealmId")
    val userRealmId: UserRealmIdentifierBapi
)
