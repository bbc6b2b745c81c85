/*
 * Carries the figures of a simulated transfer, mapped to and from JSON by Jackson.
 */
package fr.lantabex.pulsar.comm.bapi.model.transfer.transferwise

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.AmountBapi

/**
 * Each field defaults to null, so absent keys still deserialize; naming each key on both the
 * constructor parameter and the getter keeps reads and writes on the same JSON name.
 */
data class TransferWiseSimulatorCharacteristicsBapi @JsonCreator constructor(
    @param:JsonProperty("debitedAmount") @get:JsonProperty("debitedAmount") val debitedAmount: AmountBapi? = null,
    @param:JsonProperty("creditedAmount") @get:JsonProperty("creditedAmount") val creditedAmount: AmountBapi? = null,
    @param:JsonProperty("currencyCreditedCode") @get:JsonProperty("currencyCreditedCode") val currencyCreditedCode: String? = null,
    @param:JsonProperty("fee") @get:JsonProperty("fee") val fee: AmountBapi? = null,
    @param:JsonProperty("changeRate") @get:JsonProperty("changeRate") val changeRate: Double? = null,
    @param:JsonProperty("simulationMode") @get:JsonProperty("simulationMode") val simulationMode: Int? = null
)
