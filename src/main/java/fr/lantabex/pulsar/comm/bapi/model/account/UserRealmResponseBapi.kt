/*
 * Response body Jackson maps to one UserRealmBapi under userRealm; it extends HalResource, and
 * userRealm is non-nullable.
 */
package fr.lantabex.pulsar.comm.bapi.model.account

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.resources.HalResource

data class UserRealmResponseBapi
@JsonCreator
constructor(
    @JsonProperty("userRealm")
    val userRealm: UserRealmBapi
) : HalResource() {
}
