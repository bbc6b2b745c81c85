package fr.lantabex.pulsar.comm.bapi.model.transfer.v2

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.AmountBapi

/**
 * Revolving credit amounts of a transfer request that draws on a revolving credit.
 */
data class TransferRevolvingCreditInformationV2Bapi @JsonCreator constructor(
    @JsonProperty("totalCreditAmount") val totalCreditAmount: AmountBapi? = null,
    @JsonProperty("availableAmountAfterOperation") val availableAmountAfterOperation: AmountBapi? = null
)
