/*
 * Pairs the LEP characteristics with an interaction response so that a document collection check
 * travels as one JSON object.
 */
package fr.lantabex.pulsar.comm.bapi.model.savingaccountcontract

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.InteractionResponseBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

/**
 * Extends HalSingleResource, and either field is null when its key is missing.
 */
data class SavingAccountContractDocumentCollectionCheckBapi @JsonCreator constructor(
	@JsonProperty("characteristics") @get:JsonProperty("characteristics") val characteristics: LepCharacteristicsBapi? = null,
	@JsonProperty("response") @get:JsonProperty("response") val response: InteractionResponseBapi? = null
): HalSingleResource()
