/*
 * Pairs a transfer's details with its transfer method, each read and written under its own JSON
 * key.
 */
package fr.lantabex.pulsar.comm.bapi.model.transfer.fulleligibility

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.transfer.eligibility.TransferMethodBapi

/**
 * Both fields default to null, so either key may be absent from the input.
 */
data class TransferFullEligibilityCharacteristicsBapi @JsonCreator constructor(
  @get:JsonProperty("transfer")
  @param:JsonProperty("transfer")
  val transfer: CreateTransferFullEligibilityBapi? = null,
  @get:JsonProperty("transferMethod")
  @param:JsonProperty("transferMethod")
  val transferMethod: TransferMethodBapi? = null,
)
