package fr.lantabex.pulsar.comm.bapi.model.transfer.v3

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.AmountBapi
import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi
import fr.lantabex.pulsar.comm.bapi.model.transfer.UniqueTransferBapi
import fr.lantabex.pulsar.comm.bapi.model.transfer.v2.StandingTransferRequestBapi

/**
 * The request part of an eligibility check and, in the answer, its eligibilityResult.
 */
data class TransferEligibilityCharacteristicsV3Bapi @JsonCreator constructor(
    @JsonProperty("creditor") val creditor: EligibilityCreditorBapi? = null,
    @JsonProperty("debtor") val debtor: EligibilityDebtorBapi? = null,
    @JsonProperty("amount") val amount: AmountBapi? = null,
    @JsonProperty("categoryType") val categoryType: ShortTypologyBapi? = null,
    @JsonProperty("frequencyType") val frequencyType: ShortTypologyBapi? = null,
    @JsonProperty("inboundTransferOperationModeType") val inboundTransferOperationModeType: ShortTypologyBapi? = null,
    @JsonProperty("uniqueTransfer") val uniqueTransfer: UniqueTransferBapi? = null,
    @JsonProperty("standingTransfer") val standingTransfer: StandingTransferRequestBapi? = null,
    @JsonProperty("eligibilityResult") val eligibilityResult: EligibilityTransferResultBapi? = null
)
