/*
 * Holds the eligibility details nested under characteristics: a person identifier and a list of
 * accounts, each bound to its JSON key for reading and writing.
 */
package fr.lantabex.pulsar.comm.bapi.model.paylibptop

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.IdBapi
import fr.lantabex.pulsar.comm.bapi.model.account.AccountBapi

/**
 * A key missing from the JSON leaves its field null, so a null list is distinct from an empty one.
 */
data class PaylibPtoPAdhesionEligibilityCharacteristicsBapi @JsonCreator constructor(
    @param:JsonProperty("personId")
    @get:JsonProperty("personId")
    val personId: IdBapi? = null,
    @param:JsonProperty("accountSynthesisItems")
    @get:JsonProperty("accountSynthesisItems")
    val accountSynthesisItems: List<AccountBapi>? = null
)
