/*
 * Jackson-bound user realm holding identification, bank id and an optional characteristics array.
 */
package fr.lantabex.pulsar.comm.bapi.model.account

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * characteristics is null when the JSON omits it; data-class equality compares that array by
 * reference.
 */
data class UserRealmBapi
@JsonCreator
constructor(
    @JsonProperty("identification")
    val identification: UserRealmIdentificationBapi,
    @JsonProperty("bankId")
    val bankId: String,
    @JsonProperty("characteristics")
    val characteristics: Array<UserRealmCharacteristicItemBapi>? = null
)
