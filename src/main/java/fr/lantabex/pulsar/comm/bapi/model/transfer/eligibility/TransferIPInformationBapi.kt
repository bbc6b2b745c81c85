/*
 * Models transfer fee, execution delay and extra information without a transfer type, and does not
 * extend HalSingleResource.
 */
package fr.lantabex.pulsar.comm.bapi.model.transfer.eligibility

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.AmountBapi

/**
 * The fee is an AmountBapi, not a String. Missing JSON fields bind as null.
 */
data class TransferIPInformationBapi @JsonCreator constructor(
    @JsonProperty("feeAmount") @get:JsonProperty("feeAmount") val feeAmount: AmountBapi? = null,
    @JsonProperty("transferExecutionDelay") @get:JsonProperty("transferExecutionDelay") val transferExecutionDelay: String? = null,
    @JsonProperty("additionalInformation") @get:JsonProperty("additionalInformation") val additionalInformation: String? = null
)
