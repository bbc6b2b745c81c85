/*
 * Jackson-mapped entry holding one realmCode string, used as an element of
 * UserRealmBapi.characteristics.
 */
package fr.lantabex.pulsar.comm.bapi.model.account

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class UserRealmCharacteristicItemBapi
@JsonCreator
constructor(
    @JsonProperty("realmCode")
    val realmCode: String
)
