/*
 * Models the eligibility detail for one transfer type: its fee amount, execution delay and extra
 * information. It extends HalSingleResource.
 */
package fr.lantabex.pulsar.comm.bapi.model.transfer.eligibility

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

/**
 * transferFeeAmount is a plain String here, while TransferIPInformationBapi types its fee as
 * AmountBapi. Every field is nullable and defaults to null.
 */
data class TransferEligibilityDetailBapi @JsonCreator constructor(
    @JsonProperty("transferType") @get:JsonProperty("transferType") val transferType: ShortTypologyBapi? = null,
    @JsonProperty("transferFeeAmount") @get:JsonProperty("transferFeeAmount") val transferFeeAmount: String? = null,
    @JsonProperty("transferExecutionDelay") @get:JsonProperty("transferExecutionDelay") val transferExecutionDelay: String? = null,
    @JsonProperty("additionalInformation") @get:JsonProperty("additionalInformation") val additionalInformation: String? = null
) : HalSingleResource()
